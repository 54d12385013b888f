package com.mivono.redgaugeworld.model

/**
 * Slot levels shown for one piece in place of its own slots, highest first; 0 is no slot.
 */
typealias SlotGroup = List<Int>
