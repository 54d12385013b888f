package com.mivono.redgaugeworld.data.repository

import com.mivono.redgaugeworld.model.ExportSearch
import com.mivono.redgaugeworld.model.Search
import java.util.UUID
import kotlinx.coroutines.flow.Flow

/**
 * Named saved searches with their targets, manual locks and exclusions. Names are unique: saving
 * or renaming onto another search's name throws [SearchSaveError.NameTaken].
 */
interface SearchRepository {
    /** List entries only: each search carries its weapon type and result limit, no child rows. */
    fun observeSearches(): Flow<List<StoredSearch>>
    suspend fun findById(id: UUID): StoredSearch?
    suspend fun findByName(name: String): StoredSearch?
    suspend fun save(id: UUID, name: String, search: Search): StoredSearch
    suspend fun saveImported(id: UUID, name: String, search: ExportSearch)
    suspend fun rename(id: UUID, name: String)
    suspend fun delete(id: UUID)
}

sealed class SearchSaveError(message: String) : Exception(message) {
    /** Another saved search already has [name]. */
    class NameTaken(val name: String) : SearchSaveError("A search named \"$name\" already exists")
}
