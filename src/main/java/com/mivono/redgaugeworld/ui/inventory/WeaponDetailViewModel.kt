/*
 * The weapon's fixed data is read once from gameDb when the view model is built; after that only
 * the unlocked and favorite flags are observed. Both setters write through the repositories, and
 * the new flag reaches the state through the observed flows, not directly. Errors are sent only as
 * one-shot events.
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
import com.mivono.redgaugeworld.model.WeaponElement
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
 * One weapon by the route's "name", with its unlocked and favorite flags kept up to date.
 */
@HiltViewModel
class WeaponDetailViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    @ApplicationContext private val context: Context,
    val gameDb: GameDatabase,
    private val inventory: InventoryRepository,
    private val favorites: FavoriteRepository,
) : ViewModel() {
    /**
     * checkNotNull throws when the route carries no name, so the view model can't be created
     * without one.
     */
    private val name: String = checkNotNull(savedStateHandle["name"])

    /**
     * isLoaded is true from the start because the lookup is synchronous. For an unknown name,
     * weapon is null, elementName is null and typeName is empty, while maxSharpnessTotal is still
     * filled.
     */
    private val _uiState = MutableStateFlow(
        gameDb.weapon(name).let { weapon ->
            WeaponDetailUiState(
                weapon = weapon,
                isLoaded = true,
                // No element row for weapons without an element.
                elementName = weapon?.element?.takeIf { it != WeaponElement.None }?.let { gameDb.displayName(it) },
                typeName = weapon?.let { gameDb.displayName(it.type) }.orEmpty(),
                maxSharpnessTotal = gameDb.maxSharpnessTotal(),
            )
        }
    )
    val uiState: StateFlow<WeaponDetailUiState> = _uiState.asStateFlow()

    /**
     * No replay: an error emitted while the screen isn't collecting is lost, and nothing keeps it
     * in the state.
     */
    private val _events = MutableSharedFlow<WeaponDetailEvent>()
    val events: SharedFlow<WeaponDetailEvent> = _events.asSharedFlow()

    init {
        viewModelScope.launch {
            // Each pair of sets is reduced to this weapon's two flags; for example, unlocked {X,
            // Y} and favorites {} give (true, false) for X. Both flags stay false until each flow
            // has emitted, and the collection stops once catch has handled an error.
            inventory.observeUnlockedWeaponNames()
                .combine(favorites.observeFavoriteWeapons()) { unlocked, favs -> (name in unlocked) to (name in favs) }
                .catch { t -> reportError(t) }
                .collect { (unlocked, favorite) ->
                    _uiState.update { it.copy(isUnlocked = unlocked, isFavorite = favorite) }
                }
        }
    }

    /** Takes the desired new value rather than toggling. */
    fun onFavoriteChange(favorite: Boolean) = launchCatching(::reportError) { favorites.toggleWeapon(name, favorite) }

    /** Takes the desired new value rather than toggling. */
    fun onUnlockedChange(unlocked: Boolean) = launchCatching(::reportError) { inventory.setWeaponUnlocked(name, unlocked) }

    private suspend fun reportError(t: Throwable) {
        _events.emit(WeaponDetailEvent.ShowError(AppError.from(context, t)))
    }
}
