/*
 * Filter changes only copy fields in the state flow. Count and favorite changes are written
 * through the repositories and reach the state only through the flows observed in init. Every
 * write runs in launchCatching with reportError, which records the error in the state and also
 * sends it as an event.
 */
package com.mivono.redgaugeworld.ui.inventory

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivono.redgaugeworld.data.game.GameDatabase
import com.mivono.redgaugeworld.data.repository.FavoriteRepository
import com.mivono.redgaugeworld.data.repository.InventoryRepository
import com.mivono.redgaugeworld.model.AppError
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Joins the fixed decoration list from gameDb with the owned counts and favorites. Counts run
 * from 0 to [MAX_DECORATION_COUNT]; the screen keeps each step in that range.
 */
@HiltViewModel
class DecorationListViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val inventory: InventoryRepository,
    private val favorites: FavoriteRepository,
    gameDb: GameDatabase,
) : ViewModel() {
    /**
     * allDecorations is read once, synchronously. Counts and favorites stay empty until the first
     * combined emission, so until then each decoration reads as held 0 times and not favorite.
     */
    private val _uiState = MutableStateFlow(DecorationListUiState(allDecorations = gameDb.allDecorations()))
    internal val uiState: StateFlow<DecorationListUiState> = _uiState.asStateFlow()

    /**
     * No replay and no buffer: an error emitted while nothing collects is dropped, though it stays
     * in uiState.error.
     */
    private val _events = MutableSharedFlow<DecorationListEvent>()
    val events: SharedFlow<DecorationListEvent> = _events.asSharedFlow()

    init {
        viewModelScope.launch {
            // combine waits until both flows have emitted once, then pairs the latest values on
            // each change. Once catch has handled an error, the collection ends and later changes
            // no longer reach the state.
            inventory.observeDecorationCounts()
                .combine(favorites.observeFavoriteDecorations()) { counts, favs -> counts to favs }
                .catch { t -> reportError(t) }
                .collect { (counts, favs) ->
                    _uiState.update { it.copy(counts = counts, favoriteNames = favs) }
                }
        }
    }

    fun onSearchQueryChange(query: String) = _uiState.update { it.copy(searchQuery = query) }
    fun onLevelSelected(level: Int?) = _uiState.update { it.copy(selectedLevel = level) }
    internal fun onAvailabilityFilterSelected(value: AvailabilityStatusFilter) =
        _uiState.update { it.copy(availabilityFilter = value) }
    fun onFavoritesOnlyToggled(value: Boolean) = _uiState.update { it.copy(showFavoritesOnly = value) }

    /**
     * The new flag is the opposite of the favorites the flow last delivered. For example, with
     * favoriteNames {A}, toggling A passes false.
     */
    fun onFavoriteToggle(name: String) = launchCatching(::reportError) {
        favorites.toggleDecoration(name, name !in _uiState.value.favoriteNames)
    }

    fun onCountChange(name: String, count: Int) = launchCatching(::reportError) {
        inventory.setDecorationCount(name, count)
    }

    /** Sets every visible decoration to the maximum count. */
    fun onMaxAllDecorations(names: List<String>) = launchCatching(::reportError) {
        // Each given name gets the same count; for example, three visible names all become 7.
        inventory.setDecorationCounts(names, MAX_DECORATION_COUNT)
    }

    /** Sets every visible decoration to 0. */
    fun onClearAllDecorations(names: List<String>) = launchCatching(::reportError) {
        inventory.setDecorationCounts(names, 0)
    }

    /**
     * The error is stored in the state before the event is sent, so it is kept even when nothing
     * collects the event.
     */
    private suspend fun reportError(t: Throwable) {
        val error = AppError.from(context, t)
        _uiState.update { it.copy(error = error) }
        _events.emit(DecorationListEvent.ShowError(error))
    }

    companion object {
        /** The stepper's cap; max all sets every visible decoration to this. */
        const val MAX_DECORATION_COUNT = 7
    }
}
