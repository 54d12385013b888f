package com.mivono.redgaugeworld.ui.inventory

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivono.redgaugeworld.data.game.GameDatabase
import com.mivono.redgaugeworld.data.repository.AppPreferencesRepository
import com.mivono.redgaugeworld.data.repository.FavoriteRepository
import com.mivono.redgaugeworld.data.repository.InventoryRepository
import com.mivono.redgaugeworld.model.AppError
import com.mivono.redgaugeworld.model.WeaponElderseal
import com.mivono.redgaugeworld.model.WeaponElement
import com.mivono.redgaugeworld.model.WeaponType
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
 * Joins the fixed weapon lists from gameDb with the unlocked and favorite name sets that the
 * repositories keep up to date. The list opens on the preferred weapon type.
 */
@HiltViewModel
class WeaponListViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val inventory: InventoryRepository,
    private val favorites: FavoriteRepository,
    val gameDb: GameDatabase,
    appPreferences: AppPreferencesRepository,
) : ViewModel() {
    private val _uiState = MutableStateFlow(
        WeaponListUiState(
            // With no stored preference the list opens on GreatSword.
            selectedType = WeaponType.fromRaw(appPreferences.preferredWeaponType() ?: "") ?: WeaponType.GreatSword,
            typeDisplayNames = WeaponType.entries.associateWith { gameDb.displayName(it) },
            elementDisplayNames = WeaponElement.entries.associateWith { gameDb.displayName(it) },
            weaponsByType = WeaponType.entries.associateWith { gameDb.weapons(it) },
            maxSharpnessTotal = gameDb.maxSharpnessTotal(),
        )
    )
    val uiState: StateFlow<WeaponListUiState> = _uiState.asStateFlow()

    private val _events = MutableSharedFlow<WeaponListEvent>()
    val events: SharedFlow<WeaponListEvent> = _events.asSharedFlow()

    init {
        viewModelScope.launch {
            inventory.observeUnlockedWeaponNames()
                .combine(favorites.observeFavoriteWeapons()) { unlocked, favs -> unlocked to favs }
                .catch { t -> reportError(t) }
                .collect { (unlocked, favs) ->
                    _uiState.update { it.copy(unlockedNames = unlocked, favoriteNames = favs, isLoading = false) }
                }
        }
    }

    fun onSearchQueryChange(query: String) = _uiState.update { it.copy(searchQuery = query) }

    /**
     * Rarity and element options depend on the type, so a new type drops those two filters.
     */
    fun onTypeSelected(type: WeaponType) = _uiState.update {
        it.copy(selectedType = type, selectedRarity = null, selectedElement = null)
    }

    fun onRaritySelected(rarity: Int?) = _uiState.update { it.copy(selectedRarity = rarity) }
    fun onElementSelected(element: WeaponElement?) = _uiState.update { it.copy(selectedElement = element) }
    fun onEldersealSelected(elderseal: WeaponElderseal?) = _uiState.update { it.copy(selectedElderseal = elderseal) }
    fun onStatusFilterSelected(value: EquipmentStatusFilter) = _uiState.update { it.copy(statusFilter = value) }
    fun onFavoritesOnlyToggled(value: Boolean) = _uiState.update { it.copy(showFavoritesOnly = value) }

    fun onWeaponUnlockToggle(name: String) = launchCatching(::reportError) {
        inventory.setWeaponUnlocked(name, name !in _uiState.value.unlockedNames)
    }

    fun onWeaponFavoriteToggle(name: String) = launchCatching(::reportError) {
        favorites.toggleWeapon(name, name !in _uiState.value.favoriteNames)
    }

    fun onUnlockAllWeapons(names: List<String>) = launchCatching(::reportError) {
        inventory.setWeaponsUnlocked(names, true)
    }

    fun onLockAllWeapons(names: List<String>) = launchCatching(::reportError) {
        inventory.setWeaponsUnlocked(names, false)
    }

    private suspend fun reportError(t: Throwable) {
        val error = AppError.from(context, t)
        _uiState.update { it.copy(error = error) }
        _events.emit(WeaponListEvent.ShowError(error))
    }
}
