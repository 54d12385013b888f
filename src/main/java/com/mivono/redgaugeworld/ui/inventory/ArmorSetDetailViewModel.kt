/*
 * Builds the detail state once, synchronously, from the name in the saved state and the static
 * game data. It then keeps the unlocked, piece-favorite and set-favorite flags current by
 * combining three repository flows in init. Each toggle reads the current flag from uiState and
 * writes its opposite through a repository; the new value comes back through those same flows
 * rather than being set here. Failures from the flows, and the errors handed to reportError by the
 * toggles, become ShowError events.
 */
package com.mivono.redgaugeworld.ui.inventory

import android.content.Context
import androidx.lifecycle.SavedStateHandle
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
 * One armor set by the route's "name", with the unlocked and favorite flags of the set and its
 * pieces kept up to date.
 */
@HiltViewModel
class ArmorSetDetailViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    @ApplicationContext private val context: Context,
    gameDb: GameDatabase,
    private val inventory: InventoryRepository,
    private val favorites: FavoriteRepository,
) : ViewModel() {
    /**
     * Throws IllegalStateException at construction when the route carries no "name" argument.
     */
    private val name: String = checkNotNull(savedStateHandle["name"])

    /**
     * An unknown name still yields a loaded state: set is null, pieces is empty, rankName is empty
     * and isLoaded is true.
     */
    private val _uiState = MutableStateFlow(
        gameDb.armorSet(name).let { set ->
            ArmorSetDetailUiState(
                set = set,
                pieces = set?.armors.orEmpty(),
                rankName = set?.let { gameDb.displayName(it.rank) }.orEmpty(),
                isLoaded = true,
            )
        }
    )
    val uiState: StateFlow<ArmorSetDetailUiState> = _uiState.asStateFlow()

    /**
     * With no replay or buffer, an error emitted while nothing collects events is dropped.
     */
    private val _events = MutableSharedFlow<ArmorSetDetailEvent>()
    val events: SharedFlow<ArmorSetDetailEvent> = _events.asSharedFlow()

    init {
        viewModelScope.launch {
            // Emits only after all three flows have emitted, then on each change; after an
            // upstream error, catch ends the flow, so the flags stop updating.
            combine(
                inventory.observeUnlockedArmorNames(),
                favorites.observeFavoriteArmors(),
                favorites.observeFavoriteArmorSets(),
            ) { unlocked, favArmors, favSets -> Triple(unlocked, favArmors, name in favSets) }
                .catch { t -> reportError(t) }
                .collect { (unlocked, favArmors, setFavorite) ->
                    _uiState.update {
                        it.copy(unlockedNames = unlocked, favoriteArmorNames = favArmors, isSetFavorite = setFavorite)
                    }
                }
        }
    }

    fun onSetFavoriteToggle() = launchCatching(::reportError) {
        // Until the favorites flow first emits, isSetFavorite is false, so a tap in that window
        // asks for true.
        favorites.toggleArmorSet(name, !_uiState.value.isSetFavorite)
    }

    fun onArmorUnlockToggle(armorName: String) = launchCatching(::reportError) {
        inventory.setArmorUnlocked(armorName, armorName !in _uiState.value.unlockedNames)
    }

    fun onArmorFavoriteToggle(armorName: String) = launchCatching(::reportError) {
        favorites.toggleArmor(armorName, armorName !in _uiState.value.favoriteArmorNames)
    }

    private suspend fun reportError(t: Throwable) {
        _events.emit(ArmorSetDetailEvent.ShowError(AppError.from(context, t)))
    }
}
