package com.mivono.redgaugeworld.data.repository

import com.mivono.redgaugeworld.model.Build
import com.mivono.redgaugeworld.model.ExportBuild
import com.mivono.redgaugeworld.model.Loadout
import java.util.UUID
import kotlinx.coroutines.flow.Flow

/**
 * Saved builds. Names are unique: saving or renaming onto another build's name throws
 * [BuildSaveError.NameTaken].
 */
interface BuildRepository {
    fun observeBuilds(): Flow<List<Build>>
    suspend fun findById(id: UUID): Build?
    suspend fun findByName(name: String): Build?

    /** Creates or replaces the build with [id]; its favorite flag is kept. */
    suspend fun save(
        id: UUID = UUID.randomUUID(),
        name: String,
        loadout: Loadout,
        efaConfigId: UUID? = null,
    ): Build

    suspend fun saveImported(id: UUID, name: String, build: ExportBuild)
    suspend fun rename(id: UUID, newName: String)
    suspend fun setEFAConfig(id: UUID, configId: UUID?)
    suspend fun setFavorite(id: UUID, isFavorite: Boolean)
    suspend fun delete(id: UUID)
}

sealed class BuildSaveError(message: String) : Exception(message) {
    /** Another build already has [name]. */
    class NameTaken(val name: String) : BuildSaveError("A build named \"$name\" already exists")
}
