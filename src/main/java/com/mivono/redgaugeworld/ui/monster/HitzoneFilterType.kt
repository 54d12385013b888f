/*
 * Ties each of five elements to its WeaponElement and to the matching per-element field of a
 * MonsterHitzone, so callers can loop over elements and read one part's value without their own
 * when.
 */
package com.mivono.redgaugeworld.ui.monster

import com.mivono.redgaugeworld.model.MonsterHitzone
import com.mivono.redgaugeworld.model.WeaponElement

enum class HitzoneFilterType {
    Fire,
    Water,
    Ice,
    Thunder,
    Dragon;

    val isElement: Boolean get() = true

    val weaponElement: WeaponElement
        get() = when (this) {
            Fire -> WeaponElement.Fire
            Water -> WeaponElement.Water
            Ice -> WeaponElement.Ice
            Thunder -> WeaponElement.Thunder
            Dragon -> WeaponElement.Dragon
        }

    fun value(hitzone: MonsterHitzone): Int = when (this) {
        Fire -> hitzone.fire
        Water -> hitzone.water
        Ice -> hitzone.ice
        Thunder -> hitzone.thunder
        Dragon -> hitzone.dragon
    }

    companion object {
        val filterCases = entries.toList()
        /**
         * Declaration order, with Fire first; where a caller keeps only a strictly greater
         * maximum, earlier entries win ties.
         */
        val elementOrder = entries.toList()
    }
}
