/*
 * Loads each saved-search list into the UI state as a name-to-id map. It persists the last search
 * when the current search id or name changed outside a save. It then marks the names as loaded and
 * tries to restore the last search.
 */
package com.mivono.redgaugeworld.ui.search

import com.mivono.redgaugeworld.data.repository.StoredSearch

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class SavedSearchNamesCollector<T : Any>(private val viewModel: SearchViewModel) : FlowCollector<List<StoredSearch>> {
    override suspend fun emit(value: List<StoredSearch>) {
        // If two searches share a name, the id that comes later in the list wins.
        val names = value.associate { it.name to it.id }
        var shouldPersist = false
        viewModel._uiState.update { state ->
            val updated = withSavedSearchNames(state, names)
            // Persist when the current search identity changed outside of a save.
            shouldPersist = !state.isSaving && (updated.currentSearchId != state.currentSearchId || updated.currentSearchName != state.currentSearchName)
            updated
        }
        if (shouldPersist) viewModel.persistLastSearch()
        viewModel.savedSearchNamesLoaded = true
        viewModel.restoreLastSearchIfNeeded()
    }
}
