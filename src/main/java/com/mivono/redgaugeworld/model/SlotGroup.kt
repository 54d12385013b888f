package com.mivono.redgaugeworld.model

/**
 * Slot levels shown for one piece in place of its own slots, highest first; 0 is no slot.
 * [baseSlots] holds the levels before they were raised, so a raised slot can be marked.
 */
data class SlotGroup(val slots: List<Int>, val baseSlots: List<Int>)
