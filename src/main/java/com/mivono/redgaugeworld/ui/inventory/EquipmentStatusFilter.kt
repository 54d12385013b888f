package com.mivono.redgaugeworld.ui.inventory

import com.mivono.redgaugeworld.R

/**
 * Unlock status filter of the weapon, armor set and charm lists; the twin of
 * [AvailabilityStatusFilter], which filters decorations by count.
 */
enum class EquipmentStatusFilter {
    All,
    Unlocked,
    Locked,
    ;

    val labelRes: Int
        get() = when (this) {
            All -> R.string.inventory_filter_all
            Unlocked -> R.string.inventory_filter_unlocked
            Locked -> R.string.inventory_filter_locked
        }

    /**
     * The All chip shows the generic unlock-status label rather than "all"; other values reuse
     * their own label.
     */
    val chipLabelRes: Int
        get() = if (this == All) R.string.inventory_filter_unlock_status else labelRes

    /**
     * All accepts every item.
     */
    fun matches(isUnlocked: Boolean): Boolean = when (this) {
        All -> true
        Unlocked -> isUnlocked
        Locked -> !isUnlocked
    }
}
