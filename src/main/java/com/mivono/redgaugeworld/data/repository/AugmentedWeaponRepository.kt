package com.mivono.redgaugeworld.data.repository

import com.mivono.redgaugeworld.model.AugmentedWeapon
import java.util.UUID
import kotlinx.coroutines.flow.Flow

/**
 * The user's augmented weapons, oldest first. Rows whose base weapon is no longer in game data are
 * left out.
 */
interface AugmentedWeaponRepository {
    fun observeAll(): Flow<List<AugmentedWeapon>>
    suspend fun findById(id: UUID): AugmentedWeapon?
    suspend fun findByIds(ids: List<UUID>): List<AugmentedWeapon>

    /** Creates the weapon, or updates it in place when its id is already stored. */
    suspend fun upsert(weapon: AugmentedWeapon)
    suspend fun delete(id: UUID)
}
