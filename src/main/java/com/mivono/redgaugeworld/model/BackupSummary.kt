/*
 * Groups five Int counts, one for each kind of stored record.
 */
package com.mivono.redgaugeworld.model

data class BackupSummary(
    val buildCount: Int,
    val savedSearchCount: Int,
    val efaConfigCount: Int,
    val augmentedWeaponCount: Int,
    val inventoryItemCount: Int,
)
