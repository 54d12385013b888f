/*
 * Declares the queries for stored weapon configurations keyed by UUID. Writes and lookups are
 * suspend calls, while observeAll streams the whole table ordered by creation time.
 */
package com.mivono.redgaugeworld.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.mivono.redgaugeworld.data.local.entity.AugmentedWeaponEntity
import kotlinx.coroutines.flow.Flow
import java.util.UUID

@Dao
interface AugmentedWeaponDao {
    /**
     * Inserting an entity whose id already exists replaces the stored row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: AugmentedWeaponEntity)

    @Update
    suspend fun update(entity: AugmentedWeaponEntity)

    /**
     * Emits a fresh list whenever the table changes, oldest first.
     */
    @Query("SELECT * FROM augmented_weapon ORDER BY create_time")
    fun observeAll(): Flow<List<AugmentedWeaponEntity>>

    @Query("SELECT * FROM augmented_weapon ORDER BY create_time")
    suspend fun getAll(): List<AugmentedWeaponEntity>

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM augmented_weapon WHERE id = :id LIMIT 1")
    suspend fun findById(id: UUID): AugmentedWeaponEntity?

    @Query("SELECT * FROM augmented_weapon WHERE id IN (:ids)")
    suspend fun findByIds(ids: List<UUID>): List<AugmentedWeaponEntity>

    /**
     * A missing id deletes nothing.
     */
    @Query("DELETE FROM augmented_weapon WHERE id = :id")
    suspend fun delete(id: UUID)
}
