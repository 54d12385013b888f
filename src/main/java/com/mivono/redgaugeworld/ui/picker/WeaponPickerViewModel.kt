package com.mivono.redgaugeworld.ui.picker

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivono.redgaugeworld.data.game.GameDatabase
import com.mivono.redgaugeworld.data.repository.AppPreferencesRepository
import com.mivono.redgaugeworld.data.repository.FavoriteRepository
import com.mivono.redgaugeworld.data.repository.InventoryRepository
import com.mivono.redgaugeworld.model.AppError
import com.mivono.redgaugeworld.model.WeaponElement
import com.mivono.redgaugeworld.model.WeaponType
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
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Feeds the weapon picker with the unlocked weapons (base and augmented), the favourites and the
 * augment budget of each rarity. The selection itself lives in the screen, which hands it back to
 * the previous entry.
 */
@HiltViewModel
class WeaponPickerViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    savedStateHandle: SavedStateHandle,
    private val inventoryRepository: InventoryRepository,
    private val favorites: FavoriteRepository,
    private val appPreferences: AppPreferencesRepository,
    val gameDb: GameDatabase,
) : ViewModel() {
    private val _uiState = MutableStateFlow(
        WeaponPickerUiState(
            typeDisplayNames = WeaponType.entries.associateWith { gameDb.displayName(it) },
            elementDisplayNames = WeaponElement.entries.associateWith { gameDb.displayName(it) },
            // An unknown or missing stored type falls back to GreatSword, as on the search screen.
            preferredWeaponType = WeaponType.fromRaw(appPreferences.preferredWeaponType() ?: "") ?: WeaponType.GreatSword,
            maxSharpnessTotal = gameDb.maxSharpnessTotal(),
        )
    )
    val uiState: StateFlow<WeaponPickerUiState> = _uiState.asStateFlow()

    /** No replay: an error emitted while nothing collects is only kept in uiState.error. */
    private val _events = MutableSharedFlow<WeaponPickerEvent>()
    val events: SharedFlow<WeaponPickerEvent> = _events.asSharedFlow()

    init {
        viewModelScope.launch {
            combine(
                inventoryRepository.observeInventory(),
                favorites.observeFavoriteWeapons(),
                favorites.observeFavoriteAugmentedWeapons(),
            ) { inventory, names, augmentedIds -> Triple(inventory, names, augmentedIds) }
                .catch { reportError(it) }
                .collect { (inventory, names, augmentedIds) ->
                    // Budgets cover the rarities of the listed weapons; a rarity with no budget
                    // row gives 0.
                    val budgets = inventory.weapons.map { it.rarity }.distinct()
                        .associateWith { gameDb.augmentBudget(it) }
                    _uiState.update {
                        it.copy(
                            inventory = inventory,
                            favoriteNames = names,
                            favoriteAugmentedIds = augmentedIds,
                            augmentBudgets = budgets,
                            isLoading = false,
                        )
                    }
                }
        }
    }

    fun onRaritySelected(rarity: Int?) {
        _uiState.update { it.copy(selectedRarity = rarity) }
    }

    /** Remembers the type as the preferred one; the state follows at once, even if saving fails. */
    fun onPreferredWeaponTypeSelected(type: WeaponType) {
        _uiState.update { it.copy(preferredWeaponType = type) }
        viewModelScope.launch {
            runCatching { appPreferences.setPreferredWeaponType(type.rawValue) }.onFailure { reportError(it) }
        }
    }

    fun onFavoriteToggle(name: String) {
        viewModelScope.launch {
            val isFavorite = name in _uiState.value.favoriteNames
            runCatching { favorites.toggleWeapon(name, !isFavorite) }.onFailure { reportError(it) }
        }
    }

    fun onAugmentedFavoriteToggle(id: UUID) {
        viewModelScope.launch {
            val isFavorite = id in _uiState.value.favoriteAugmentedIds
            runCatching { favorites.toggleAugmentedWeapon(id, !isFavorite) }.onFailure { reportError(it) }
        }
    }

    private suspend fun reportError(t: Throwable) {
        val error = AppError.from(context, t)
        _uiState.update { it.copy(error = error, isLoading = false) }
        _events.emit(WeaponPickerEvent.ShowError(error))
    }
}
