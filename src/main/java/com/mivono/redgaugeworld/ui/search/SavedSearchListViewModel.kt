/*
 * Keeps the saved searches in a state flow and reports selections and errors as one-off events.
 * The list comes from the repository's observed flow and is re-sorted on each emission. A delete
 * only calls the repository; the updated list then comes back through the same flow. reportError
 * both records the error in the state and emits it as an event for the snackbar.
 */
package com.mivono.redgaugeworld.ui.search

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivono.redgaugeworld.data.repository.SearchRepository
import com.mivono.redgaugeworld.data.repository.StoredSearch
import com.mivono.redgaugeworld.model.AppError
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * error keeps the last reported failure; later list updates copy it over unchanged.
 */
data class SavedSearchListUiState(
    val searches: List<StoredSearch> = emptyList(),
    val isLoading: Boolean = true,
    val error: AppError? = null,
)

sealed interface SavedSearchListEvent {
    data class ShowError(val error: AppError) : SavedSearchListEvent
    /** The user chose this search to load into the search form. */
    data class Select(val id: UUID) : SavedSearchListEvent
}

/**
 * The saved searches, sorted by name: load one into the search form, or delete one.
 */
@HiltViewModel
class SavedSearchListViewModel @Inject constructor(
    @param:ApplicationContext private val context: Context,
    private val repository: SearchRepository,
) : ViewModel() {
    private val _uiState = MutableStateFlow(SavedSearchListUiState())
    val uiState: StateFlow<SavedSearchListUiState> = _uiState.asStateFlow()

    /**
     * No replay: a Select or ShowError emitted with no collector is lost.
     */
    private val _events = MutableSharedFlow<SavedSearchListEvent>()
    val events: SharedFlow<SavedSearchListEvent> = _events.asSharedFlow()

    init {
        viewModelScope.launch {
            // catch reports the failure and ends the flow; the state keeps the last list it had.
            repository.observeSearches()
                .catch { reportError(it) }
                .collect { searches ->
                    _uiState.update {
                        // Sorted by lowercased name, so "beta" comes before "Charlie". isLoading
                        // clears on the first emission, even when that list is empty.
                        it.copy(searches = searches.sortedBy { s -> s.name.lowercase() }, isLoading = false)
                    }
                }
        }
    }

    fun onSelect(id: UUID) {
        // Launched because emit suspends; the screen handles the navigation when the event
        // arrives.
        viewModelScope.launch { _events.emit(SavedSearchListEvent.Select(id)) }
    }

    fun onDelete(id: UUID) {
        viewModelScope.launch {
            // A failed delete leaves the list as it was and shows the error.
            runCatching { repository.delete(id) }.onFailure { reportError(it) }
        }
    }

    private suspend fun reportError(t: Throwable) {
        val error = AppError.from(context, t)
        // isLoading is cleared here too, so a failure before the first list still lets the overlay
        // show its loaded state.
        _uiState.update { it.copy(isLoading = false, error = error) }
        _events.emit(SavedSearchListEvent.ShowError(error))
    }
}
