/*
 * Declares reads and writes of ownership state. Flows over the unlocked-name sets and decoration
 * counts feed screens, and observeInventory combines owned items with game data. The setters
 * change one name or a whole collection at once.
 */
package com.mivono.redgaugeworld.data.repository

import com.mivono.redgaugeworld.model.Inventory
import kotlinx.coroutines.flow.Flow

/**
 * The user's owned equipment: unlocked weapons, armor and charms by name, and decoration counts.
 */
interface InventoryRepository {
    fun observeUnlockedArmorNames(): Flow<Set<String>>
    fun observeUnlockedWeaponNames(): Flow<Set<String>>
    fun observeUnlockedCharmNames(): Flow<Set<String>>
    /**
     * Keys are decoration names and values are owned counts, in one map rather than a set, as
     * decorations are counted instead of unlocked.
     */
    fun observeDecorationCounts(): Flow<Map<String, Int>>

    /** Everything owned, resolved against game data, including augmented weapons. */
    fun observeInventory(): Flow<Inventory>

    suspend fun setArmorUnlocked(name: String, unlocked: Boolean)
    suspend fun setWeaponUnlocked(name: String, unlocked: Boolean)
    suspend fun setCharmUnlocked(name: String, unlocked: Boolean)
    suspend fun setDecorationCount(name: String, count: Int)
    /**
     * Gives every listed name the same count, the bulk form of setDecorationCount.
     */
    suspend fun setDecorationCounts(names: Collection<String>, count: Int)
    suspend fun setArmorsUnlocked(names: Collection<String>, unlocked: Boolean)
    suspend fun setWeaponsUnlocked(names: Collection<String>, unlocked: Boolean)
    suspend fun setCharmsUnlocked(names: Collection<String>, unlocked: Boolean)
    /**
     * These take no names and act on a whole category at once, unlike the Collection setters,
     * which touch only the names passed.
     */
    suspend fun lockAllArmors()
    suspend fun lockAllWeapons()
    suspend fun lockAllCharms()
}
