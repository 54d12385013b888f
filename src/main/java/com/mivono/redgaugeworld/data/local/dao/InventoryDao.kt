/*
 * Tracks what the user owns: three sets of unlocked weapon, armor and charm names, and a count per
 * decoration. The three unlock tables share one shape. Each has a Flow read and a snapshot read,
 * single and batch unlock through an IGNORE insert, and lock by one name, by a list of names, or
 * for the whole table. Decoration counts differ because a write overwrites the stored row.
 * Clearing a count deletes the row rather than setting it to zero.
 */
package com.mivono.redgaugeworld.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.mivono.redgaugeworld.data.local.entity.DecorationInventoryEntity
import com.mivono.redgaugeworld.data.local.entity.UnlockedArmorEntity
import com.mivono.redgaugeworld.data.local.entity.UnlockedCharmEntity
import com.mivono.redgaugeworld.data.local.entity.UnlockedWeaponEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface InventoryDao {

    @Query("SELECT weapon_name FROM unlocked_weapon")
    fun observeUnlockedWeaponNames(): Flow<List<String>>

    @Query("SELECT weapon_name FROM unlocked_weapon")
    suspend fun getAllUnlockedWeaponNames(): List<String>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun unlockWeapon(entity: UnlockedWeaponEntity)

    /**
     * Under IGNORE each row in the batch is handled on its own: names already unlocked are skipped
     * and the rest are still added. The list may therefore mix new and existing names.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun unlockWeapons(entities: List<UnlockedWeaponEntity>)

    @Query("DELETE FROM unlocked_weapon WHERE weapon_name = :name")
    suspend fun lockWeapon(name: String)

    /**
     * Room expands the list into one placeholder per name, and names that are not unlocked simply
     * match nothing.
     */
    @Query("DELETE FROM unlocked_weapon WHERE weapon_name IN (:names)")
    suspend fun lockWeapons(names: List<String>)

    /**
     * Clears every unlocked weapon in one statement, so observers of the table then receive an
     * empty list.
     */
    @Query("DELETE FROM unlocked_weapon")
    suspend fun lockAllWeapons()

    @Query("SELECT armor_name FROM unlocked_armor")
    fun observeUnlockedArmorNames(): Flow<List<String>>

    @Query("SELECT armor_name FROM unlocked_armor")
    suspend fun getAllUnlockedArmorNames(): List<String>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun unlockArmor(entity: UnlockedArmorEntity)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun unlockArmors(entities: List<UnlockedArmorEntity>)

    @Query("DELETE FROM unlocked_armor WHERE armor_name = :name")
    suspend fun lockArmor(name: String)

    @Query("DELETE FROM unlocked_armor WHERE armor_name IN (:names)")
    suspend fun lockArmors(names: List<String>)

    @Query("DELETE FROM unlocked_armor")
    suspend fun lockAllArmors()

    @Query("SELECT charm_name FROM unlocked_charm")
    fun observeUnlockedCharmNames(): Flow<List<String>>

    @Query("SELECT charm_name FROM unlocked_charm")
    suspend fun getAllUnlockedCharmNames(): List<String>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun unlockCharm(entity: UnlockedCharmEntity)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun unlockCharms(entities: List<UnlockedCharmEntity>)

    @Query("DELETE FROM unlocked_charm WHERE charm_name = :name")
    suspend fun lockCharm(name: String)

    @Query("DELETE FROM unlocked_charm WHERE charm_name IN (:names)")
    suspend fun lockCharms(names: List<String>)

    @Query("DELETE FROM unlocked_charm")
    suspend fun lockAllCharms()

    @Query("SELECT * FROM decoration_inventory")
    fun observeDecorationCounts(): Flow<List<DecorationInventoryEntity>>

    @Query("SELECT * FROM decoration_inventory")
    suspend fun getAllDecorationCounts(): List<DecorationInventoryEntity>

    /**
     * With REPLACE, a second call for a decoration whose row already exists overwrites the stored
     * count rather than adding to it, so callers must pass the final total.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun setDecorationCount(entity: DecorationInventoryEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun setDecorationCounts(entities: List<DecorationInventoryEntity>)

    /**
     * After this the decoration has no row, so observeDecorationCounts leaves it out of the list
     * instead of reporting a count of zero.
     */
    @Query("DELETE FROM decoration_inventory WHERE decoration_name = :name")
    suspend fun clearDecorationCount(name: String)

    @Query("DELETE FROM decoration_inventory WHERE decoration_name IN (:names)")
    suspend fun clearDecorationCounts(names: List<String>)
}
