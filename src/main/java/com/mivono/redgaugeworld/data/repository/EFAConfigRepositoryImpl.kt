/*
 * Maps stored EFA config rows plus their uptime and item child rows to EFAConfig models, resolved
 * against the game database, and writes models back through the DAO. Saves refuse a name held by
 * another config before upserting parent and children together.
 */
package com.mivono.redgaugeworld.data.repository

import com.mivono.redgaugeworld.data.game.GameDatabase
import com.mivono.redgaugeworld.data.local.dao.EFAConfigDao
import com.mivono.redgaugeworld.model.EFAConfig
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class EFAConfigRepositoryImpl(
    private val dao: EFAConfigDao,
    private val gameDb: GameDatabase
) : EFAConfigRepository {

    override fun observeConfigs(): Flow<List<EFAConfig>> =
        dao.observeConfigs().map { configs ->
            configs.mapNotNull { config ->
                config.toModel(
                    uptimes = dao.uptimes(config.id),
                    items = dao.items(config.id),
                    gameDb = gameDb
                )
            }
        }

    override suspend fun findById(id: UUID): EFAConfig? =
        dao.findConfig(id)?.toModel(dao.uptimes(id), dao.items(id), gameDb)

    override suspend fun findByName(name: String): EFAConfig? =
        dao.findConfigByName(name)?.let { it.toModel(dao.uptimes(it.id), dao.items(it.id), gameDb) }

    override suspend fun save(config: EFAConfig): EFAConfig {
        dao.findConfigByName(config.name)?.let {
            // A matching id lets a config be re-saved under its own name.
            if (it.id != config.id) throw EFAConfigSaveError.NameTaken(config.name)
        }
        val (entity, uptimes, items) = config.toEntity()
        dao.upsertWithChildren(entity, uptimes, items)
        // Returns the caller's model, not a reread of stored rows.
        return config
    }

    override suspend fun delete(id: UUID) {
        dao.deleteConfig(id)
    }
}
