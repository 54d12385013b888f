/*
 * Holds one state flow and one one-shot event flow. At construction it collects the inventory
 * combined with the favorite charm names, and each pair fills the state and ends loading. Toggling
 * a favorite reads the current set and writes the opposite value. Failures from either path go to
 * reportError, which stores the error in the state and then emits it as an event.
 */
package com.mivono.redgaugeworld.ui.picker

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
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
 * Feeds the charm picker with the unlocked charms and the favourites. The selection lives in the
 * screen.
 */
@HiltViewModel
class CharmPickerViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    savedStateHandle: SavedStateHandle,
    private val inventoryRepository: InventoryRepository,
    private val favorites: FavoriteRepository,
) : ViewModel() {
    /**
     * Starts from the defaults, with isLoading true until the first combined pair or an error
     * arrives.
     */
    private val _uiState = MutableStateFlow(CharmPickerUiState())
    val uiState: StateFlow<CharmPickerUiState> = _uiState.asStateFlow()

    /** No replay: an error emitted while nothing collects is only kept in uiState.error. */
    private val _events = MutableSharedFlow<CharmPickerEvent>()
    val events: SharedFlow<CharmPickerEvent> = _events.asSharedFlow()

    /**
     * combine emits only after both flows have produced a value. After catch handles a failure the
     * collection ends, so later inventory or favorite changes are no longer seen.
     */
    init {
        viewModelScope.launch {
            inventoryRepository.observeInventory()
                .combine(favorites.observeFavoriteCharms()) { inventory, names -> inventory to names }
                .catch { reportError(it) }
                .collect { (inventory, names) ->
                    _uiState.update { it.copy(inventory = inventory, favoriteNames = names, isLoading = false) }
                }
        }
    }

    fun onFavoriteToggle(name: String) {
        viewModelScope.launch {
            // The value comes from the last collected set, so it matches the repository only once
            // the favorites flow has re-emitted.
            val isFavorite = name in _uiState.value.favoriteNames
            // runCatching routes any failure of the write to reportError instead of letting it
            // cancel the launched coroutine.
            runCatching { favorites.toggleCharm(name, !isFavorite) }.onFailure { reportError(it) }
        }
    }

    private suspend fun reportError(t: Throwable) {
        val error = AppError.from(context, t)
        // isLoading is cleared as well, so loading ends even when no data ever arrived.
        _uiState.update { it.copy(error = error, isLoading = false) }
        // The state is updated before the event, so a screen that starts collecting later still
        // finds the error.
        _events.emit(CharmPickerEvent.ShowError(error))
    }
}
