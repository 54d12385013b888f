/*
 * Picks the Armor resistance field for a ResistanceType. The when has no else, so any new type
 * needs a branch here.
 */
package com.mivono.redgaugeworld.model

fun Armor.resistance(type: ResistanceType): Int = when (type) {
    ResistanceType.Fire -> fireResistance
    ResistanceType.Water -> waterResistance
    ResistanceType.Ice -> iceResistance
    ResistanceType.Thunder -> thunderResistance
    ResistanceType.Dragon -> dragonResistance
}
