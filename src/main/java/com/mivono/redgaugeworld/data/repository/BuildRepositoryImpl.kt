/*
 * Stores builds through the DAO and turns each build row plus its decoration rows into a Build
 * model with toBuild and the game database. Reads load the build row first and then its
 * decorations. The observe flow instead fetches decorations for all emitted builds in one batch
 * and groups them by build id. Name-changing writes first reject a name already held by a
 * different build.
 */
package com.mivono.redgaugeworld.data.repository

import com.mivono.redgaugeworld.data.game.GameDatabase
import com.mivono.redgaugeworld.data.local.dao.BuildDao
import com.mivono.redgaugeworld.data.local.entity.BuildDecorationEntity
import com.mivono.redgaugeworld.model.Build
import com.mivono.redgaugeworld.model.ExportBuild
import com.mivono.redgaugeworld.model.Loadout
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class BuildRepositoryImpl(
    private val dao: BuildDao,
    private val gameDb: GameDatabase,
) : BuildRepository {

    override fun observeBuilds(): Flow<List<Build>> =
        dao.observeBuilds().map { entities ->
            val ids = entities.map { it.id }
            // Skips the batch query when no builds are emitted; a build with no decoration rows
            // gets an empty list through orEmpty below.
            val decMap: Map<UUID, List<BuildDecorationEntity>> = if (ids.isEmpty()) emptyMap()
            else dao.decorationsForBuilds(ids).groupBy { it.buildId }
            entities.map { e -> e.toBuild(decMap[e.id].orEmpty(), gameDb) }
        }

    override suspend fun findById(id: UUID): Build? {
        val e = dao.findBuildById(id) ?: return null
        val dec = dao.decorationsForBuild(id)
        return e.toBuild(dec, gameDb)
    }

    override suspend fun findByName(name: String): Build? {
        val e = dao.findBuildByName(name) ?: return null
        val dec = dao.decorationsForBuild(e.id)
        return e.toBuild(dec, gameDb)
    }

    override suspend fun save(
        id: UUID,
        name: String,
        loadout: Loadout,
        efaConfigId: UUID?,
    ): Build {
        val byName = dao.findBuildByName(name)
        // A build keeping its own name passes, since only a different id with that name throws
        // NameTaken.
        if (byName != null && byName.id != id) throw BuildSaveError.NameTaken(name)

        val existing = dao.findBuildById(id)
        // The save arguments carry no favorite flag, so the stored one is kept; a new id defaults
        // to false.
        val isFav = existing?.isFavorite ?: false
        val (entity, decorations) = loadoutToBuildEntity(id, name, loadout, efaConfigId, isFav)
        dao.upsertWithDecorations(entity, decorations)
        // Built from the inputs rather than reread from the DAO after the upsert.
        return Build(id, name, loadout, efaConfigId, isFav)
    }

    override suspend fun saveImported(id: UUID, name: String, build: ExportBuild) {
        val byName = dao.findBuildByName(name)
        if (byName != null && byName.id != id) throw BuildSaveError.NameTaken(name)
        val (entity, decorations) = build.toImportedEntities(id, name)
        dao.upsertWithDecorations(entity, decorations)
    }

    override suspend fun rename(id: UUID, newName: String) {
        val byName = dao.findBuildByName(newName)
        if (byName != null && byName.id != id) throw BuildSaveError.NameTaken(newName)
        dao.updateName(id, newName)
    }

    override suspend fun setEFAConfig(id: UUID, configId: UUID?) {
        dao.updateEFAConfig(id, configId)
    }

    /**
     * The flag set here survives later saves because save reads it back before writing.
     */
    override suspend fun setFavorite(id: UUID, isFavorite: Boolean) {
        dao.updateFavorite(id, isFavorite)
    }

    override suspend fun delete(id: UUID) {
        dao.deleteBuild(id)
    }
}
