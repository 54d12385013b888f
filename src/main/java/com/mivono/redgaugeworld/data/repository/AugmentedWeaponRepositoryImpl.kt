package com.mivono.redgaugeworld.data.repository

import com.mivono.redgaugeworld.data.game.GameDatabase
import com.mivono.redgaugeworld.data.local.dao.AugmentedWeaponDao
import com.mivono.redgaugeworld.model.AugmentedWeapon
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class AugmentedWeaponRepositoryImpl(
    private val dao: AugmentedWeaponDao,
    private val gameDb: GameDatabase,
) : AugmentedWeaponRepository {

    override fun observeAll(): Flow<List<AugmentedWeapon>> =
        dao.observeAll().map { rows -> rows.mapNotNull { it.toModel(gameDb) } }

    override suspend fun findById(id: UUID): AugmentedWeapon? = dao.findById(id)?.toModel(gameDb)

    override suspend fun findByIds(ids: List<UUID>): List<AugmentedWeapon> =
        if (ids.isEmpty()) emptyList() else dao.findByIds(ids).mapNotNull { it.toModel(gameDb) }

    override suspend fun upsert(weapon: AugmentedWeapon) {
        // The DAO's insert replaces the row, and deleting it would cascade to the weapon's
        // favorite and its search locks and exclusions, so an existing weapon is updated in place.
        val entity = weapon.toEntity()
        if (dao.findById(weapon.id) != null) dao.update(entity) else dao.insert(entity)
    }

    override suspend fun delete(id: UUID) {
        dao.delete(id)
    }
}
