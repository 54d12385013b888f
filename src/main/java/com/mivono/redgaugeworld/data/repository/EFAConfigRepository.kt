package com.mivono.redgaugeworld.data.repository

import com.mivono.redgaugeworld.model.EFAConfig
import java.util.UUID
import kotlinx.coroutines.flow.Flow

/**
 * Saved EFA configs. Names are unique: saving onto another config's name throws
 * [EFAConfigSaveError.NameTaken].
 */
interface EFAConfigRepository {
    fun observeConfigs(): Flow<List<EFAConfig>>
    suspend fun findById(id: UUID): EFAConfig?
    suspend fun findByName(name: String): EFAConfig?
    suspend fun save(config: EFAConfig): EFAConfig
    suspend fun delete(id: UUID)
}

sealed class EFAConfigSaveError(message: String) : Exception(message) {
    /** Another config already has [name]. */
    class NameTaken(val name: String) : EFAConfigSaveError("An EFA config named \"$name\" already exists")
}
