/*
 * Stores saved searches in a Room database as one search row plus eleven child tables keyed by
 * search_id. The child tables hold target skills, resistances, empty slots, and manual and
 * excluded armor, weapons, augmented weapons and charms. Each child table has the same three
 * queries: read by search id, insert with REPLACE, and delete by search id. A caller rebuilds a
 * full search by calling findById and then each child reader with the same id. upsertWithChildren
 * combines the writes, swapping the search row and every child set inside one transaction.
 */
package com.mivono.redgaugeworld.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.mivono.redgaugeworld.data.local.entity.SearchEmptySlotEntity
import com.mivono.redgaugeworld.data.local.entity.SearchEntity
import com.mivono.redgaugeworld.data.local.entity.SearchExcludedArmorEntity
import com.mivono.redgaugeworld.data.local.entity.SearchExcludedAugmentedWeaponEntity
import com.mivono.redgaugeworld.data.local.entity.SearchExcludedCharmEntity
import com.mivono.redgaugeworld.data.local.entity.SearchExcludedWeaponEntity
import com.mivono.redgaugeworld.data.local.entity.SearchManualArmorEntity
import com.mivono.redgaugeworld.data.local.entity.SearchManualAugmentedWeaponEntity
import com.mivono.redgaugeworld.data.local.entity.SearchManualCharmEntity
import com.mivono.redgaugeworld.data.local.entity.SearchManualWeaponEntity
import com.mivono.redgaugeworld.data.local.entity.SearchResistanceEntity
import com.mivono.redgaugeworld.data.local.entity.SearchTargetSkillEntity
import kotlinx.coroutines.flow.Flow
import java.util.UUID

@Dao
interface SearchDao {
    /**
     * Most recently saved first: a save replaces the row, so it takes the highest rowid. The flow
     * re-emits when the search table changes.
     */
    @Query("SELECT * FROM search ORDER BY rowid DESC")
    fun observeSearches(): Flow<List<SearchEntity>>

    /**
     * One-shot read with the same newest-first order as observeSearches, for callers that need a
     * snapshot rather than a stream of updates.
     */
    @Query("SELECT * FROM search ORDER BY rowid DESC")
    suspend fun getAllSearches(): List<SearchEntity>

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM search WHERE id = :id")
    suspend fun findById(id: UUID): SearchEntity?

    @Query("SELECT * FROM search WHERE name = :name LIMIT 1")
    suspend fun findByName(name: String): SearchEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSearch(entity: SearchEntity)

    /**
     * Only the name changes; the row keeps its rowid, so a rename does not move the search in the
     * lists ordered above.
     */
    @Query("UPDATE search SET name = :name WHERE id = :id")
    suspend fun rename(id: UUID, name: String)

    /**
     * This statement touches only the search table; no child table is changed by it, so a search's
     * child rows are removed through this DAO only by the clear methods.
     */
    @Query("DELETE FROM search WHERE id = :id")
    suspend fun deleteSearch(id: UUID)

    /**
     * There is no ORDER BY, so the row order is whatever SQLite returns, and callers that need a
     * stable order must sort. The same holds for every child reader below.
     */
    @Query("SELECT * FROM search_target_skill WHERE search_id = :id")
    suspend fun targetSkills(id: UUID): List<SearchTargetSkillEntity>

    /**
     * Under REPLACE, a row that collides with an existing one on a primary key or unique index
     * overwrites it, so duplicates within the list leave only the last one. The same holds for
     * every child insert below.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTargetSkills(entities: List<SearchTargetSkillEntity>)

    /**
     * Removes every target skill of one search and does nothing when it has none. This
     * clear-then-insert pair is how upsertWithChildren swaps a child set.
     */
    @Query("DELETE FROM search_target_skill WHERE search_id = :id")
    suspend fun clearTargetSkills(id: UUID)

    @Query("SELECT * FROM search_resistance WHERE search_id = :id")
    suspend fun resistances(id: UUID): List<SearchResistanceEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertResistances(entities: List<SearchResistanceEntity>)

    @Query("DELETE FROM search_resistance WHERE search_id = :id")
    suspend fun clearResistances(id: UUID)

    @Query("SELECT * FROM search_empty_slot WHERE search_id = :id")
    suspend fun emptySlots(id: UUID): List<SearchEmptySlotEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertEmptySlots(entities: List<SearchEmptySlotEntity>)

    @Query("DELETE FROM search_empty_slot WHERE search_id = :id")
    suspend fun clearEmptySlots(id: UUID)

    @Query("SELECT * FROM search_manual_armor WHERE search_id = :id")
    suspend fun manualArmors(id: UUID): List<SearchManualArmorEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertManualArmors(entities: List<SearchManualArmorEntity>)

    @Query("DELETE FROM search_manual_armor WHERE search_id = :id")
    suspend fun clearManualArmors(id: UUID)

    @Query("SELECT * FROM search_manual_weapon WHERE search_id = :id")
    suspend fun manualWeapons(id: UUID): List<SearchManualWeaponEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertManualWeapons(entities: List<SearchManualWeaponEntity>)

    @Query("DELETE FROM search_manual_weapon WHERE search_id = :id")
    suspend fun clearManualWeapons(id: UUID)

    @Query("SELECT * FROM search_manual_augmented_weapon WHERE search_id = :id")
    suspend fun manualAugmentedWeapons(id: UUID): List<SearchManualAugmentedWeaponEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertManualAugmentedWeapons(entities: List<SearchManualAugmentedWeaponEntity>)

    @Query("DELETE FROM search_manual_augmented_weapon WHERE search_id = :id")
    suspend fun clearManualAugmentedWeapons(id: UUID)

    @Query("SELECT * FROM search_manual_charm WHERE search_id = :id")
    suspend fun manualCharms(id: UUID): List<SearchManualCharmEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertManualCharms(entities: List<SearchManualCharmEntity>)

    @Query("DELETE FROM search_manual_charm WHERE search_id = :id")
    suspend fun clearManualCharms(id: UUID)

    @Query("SELECT * FROM search_excluded_weapon WHERE search_id = :id")
    suspend fun excludedWeapons(id: UUID): List<SearchExcludedWeaponEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertExcludedWeapons(entities: List<SearchExcludedWeaponEntity>)

    @Query("DELETE FROM search_excluded_weapon WHERE search_id = :id")
    suspend fun clearExcludedWeapons(id: UUID)

    @Query("SELECT * FROM search_excluded_augmented_weapon WHERE search_id = :id")
    suspend fun excludedAugmentedWeapons(id: UUID): List<SearchExcludedAugmentedWeaponEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertExcludedAugmentedWeapons(entities: List<SearchExcludedAugmentedWeaponEntity>)

    @Query("DELETE FROM search_excluded_augmented_weapon WHERE search_id = :id")
    suspend fun clearExcludedAugmentedWeapons(id: UUID)

    @Query("SELECT * FROM search_excluded_armor WHERE search_id = :id")
    suspend fun excludedArmors(id: UUID): List<SearchExcludedArmorEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertExcludedArmors(entities: List<SearchExcludedArmorEntity>)

    @Query("DELETE FROM search_excluded_armor WHERE search_id = :id")
    suspend fun clearExcludedArmors(id: UUID)

    @Query("SELECT * FROM search_excluded_charm WHERE search_id = :id")
    suspend fun excludedCharms(id: UUID): List<SearchExcludedCharmEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertExcludedCharms(entities: List<SearchExcludedCharmEntity>)

    @Query("DELETE FROM search_excluded_charm WHERE search_id = :id")
    suspend fun clearExcludedCharms(id: UUID)

    @Transaction
    suspend fun upsertWithChildren(
        search: SearchEntity,
        targetSkills: List<SearchTargetSkillEntity>,
        resistances: List<SearchResistanceEntity>,
        emptySlots: List<SearchEmptySlotEntity> = emptyList(),
        manualArmors: List<SearchManualArmorEntity>,
        manualWeapons: List<SearchManualWeaponEntity>,
        manualCharms: List<SearchManualCharmEntity>,
        manualAugmentedWeapons: List<SearchManualAugmentedWeaponEntity> = emptyList(),
        excludedWeapons: List<SearchExcludedWeaponEntity> = emptyList(),
        excludedAugmentedWeapons: List<SearchExcludedAugmentedWeaponEntity> = emptyList(),
        excludedArmors: List<SearchExcludedArmorEntity> = emptyList(),
        excludedCharms: List<SearchExcludedCharmEntity> = emptyList()
    ) {
        // Runs first, so the search row with this id already exists before any child row naming it
        // is written.
        insertSearch(search)
        val id = search.id
        // All eleven clears run before any insert, so rows from the previous save never mix with
        // the new ones. For example, stored target skills A and B with a new list of B and C
        // leaves exactly B and C.
        clearTargetSkills(id)
        clearResistances(id)
        clearEmptySlots(id)
        clearManualArmors(id)
        clearManualWeapons(id)
        clearManualAugmentedWeapons(id)
        clearManualCharms(id)
        clearExcludedWeapons(id)
        clearExcludedAugmentedWeapons(id)
        clearExcludedArmors(id)
        clearExcludedCharms(id)
        // An empty list is skipped because its clear above has already left that table with no
        // rows for this search, so there is nothing to write.
        if (targetSkills.isNotEmpty()) insertTargetSkills(targetSkills)
        if (resistances.isNotEmpty()) insertResistances(resistances)
        if (emptySlots.isNotEmpty()) insertEmptySlots(emptySlots)
        if (manualArmors.isNotEmpty()) insertManualArmors(manualArmors)
        if (manualWeapons.isNotEmpty()) insertManualWeapons(manualWeapons)
        if (manualAugmentedWeapons.isNotEmpty()) insertManualAugmentedWeapons(manualAugmentedWeapons)
        if (manualCharms.isNotEmpty()) insertManualCharms(manualCharms)
        if (excludedWeapons.isNotEmpty()) insertExcludedWeapons(excludedWeapons)
        if (excludedAugmentedWeapons.isNotEmpty()) insertExcludedAugmentedWeapons(excludedAugmentedWeapons)
        if (excludedArmors.isNotEmpty()) insertExcludedArmors(excludedArmors)
        if (excludedCharms.isNotEmpty()) insertExcludedCharms(excludedCharms)
    }
}
