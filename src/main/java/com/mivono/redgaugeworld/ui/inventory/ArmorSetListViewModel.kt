/*
 * Holds the armor set list screen's state. The sets and their pieces come once from the game
 * database, while unlocked and favorite names stream in from the repositories and clear the
 * loading flag on their first combined value. Filter and search inputs are only stored here.
 * Unlock and favorite actions read the current names from uiState to decide the new value and
 * write it through the repositories, relying on the observed flows to bring the change back.
 * Errors land both in state.error and as a ShowError event.
 */
package com.mivono.redgaugeworld.ui.inventory

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivono.redgaugeworld.data.game.GameDatabase
import com.mivono.redgaugeworld.data.repository.AppPreferencesRepository
import com.mivono.redgaugeworld.data.repository.FavoriteRepository
import com.mivono.redgaugeworld.data.repository.InventoryRepository
import com.mivono.redgaugeworld.model.AppError
import com.mivono.redgaugeworld.model.ArmorRank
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
 * Joins the fixed armor sets from gameDb with the unlocked armor names and the set and piece
 * favorites. A set counts as unlocked when any of its pieces is.
 */
@HiltViewModel
class ArmorSetListViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val inventory: InventoryRepository,
    private val favorites: FavoriteRepository,
    gameDb: GameDatabase,
    appPreferences: AppPreferencesRepository,
) : ViewModel() {
    /**
     * armorsBySetName lets the set-level unlock actions find a set's pieces by name; if two sets
     * share a name, the last set's pieces win.
     */
    private val _uiState = MutableStateFlow(
        gameDb.armorSets().let { sets ->
            ArmorSetListUiState(
                armorSets = sets,
                armorsBySetName = sets.associate { it.name to it.armors },
                rankDisplayNames = ArmorRank.entries.associateWith { gameDb.displayName(it) },
            )
        }
    )
    val uiState: StateFlow<ArmorSetListUiState> = _uiState.asStateFlow()

    private val _events = MutableSharedFlow<ArmorSetListEvent>()
    val events: SharedFlow<ArmorSetListEvent> = _events.asSharedFlow()

    init {
        viewModelScope.launch {
            combine(
                inventory.observeUnlockedArmorNames(),
                favorites.observeFavoriteArmorSets(),
                favorites.observeFavoriteArmors(),
            ) { unlocked, favSets, favArmors -> Triple(unlocked, favSets, favArmors) }
                .catch { t -> reportError(t) }
                .collect { (unlocked, favSets, favArmors) ->
                    _uiState.update {
                        // isLoading turns false on the first combined value, which needs all three
                        // flows to have emitted.
                        it.copy(
                            unlockedNames = unlocked,
                            favoriteSetNames = favSets,
                            favoriteArmorNames = favArmors,
                            isLoading = false,
                        )
                    }
                }
        }
    }

    /**
     * These setters only store filter inputs; nothing in this class applies them to armorSets.
     */
    fun onSearchQueryChange(query: String) = _uiState.update { it.copy(searchQuery = query) }
    fun onSelectedRankChange(rank: ArmorRank?) = _uiState.update { it.copy(selectedRank = rank) }
    fun onStatusFilterChange(value: EquipmentStatusFilter) = _uiState.update { it.copy(statusFilter = value) }
    fun onShowExcludedOnlyToggle(value: Boolean) = _uiState.update { it.copy(showExcludedOnly = value) }
    fun onShowFavoritesOnlyToggle(value: Boolean) = _uiState.update { it.copy(showFavoritesOnly = value) }

    fun onArmorSetFavoriteToggle(setName: String) = launchCatching(::reportError) {
        favorites.toggleArmorSet(setName, setName !in _uiState.value.favoriteSetNames)
    }

    /**
     * Acts on every piece of the set: locks them all when any is unlocked, else unlocks them all.
     */
    fun onArmorSetUnlockedToggle(setName: String) = launchCatching(::reportError) {
        // One snapshot is read so the piece names and the unlocked set agree; for example, pieces
        // A and B with only A unlocked gives setArmorsUnlocked([A, B], false).
        val state = _uiState.value
        // An unknown setName gives no names, so anyUnlocked is false and an empty list is passed
        // with true.
        val names = state.armorsBySetName[setName].orEmpty().map { it.name }
        val anyUnlocked = names.any { it in state.unlockedNames }
        inventory.setArmorsUnlocked(names, !anyUnlocked)
    }

    fun onArmorUnlockToggle(armorName: String) = launchCatching(::reportError) {
        // A name not in the current unlockedNames is passed true; one already there is passed
        // false.
        inventory.setArmorUnlocked(armorName, armorName !in _uiState.value.unlockedNames)
    }

    fun onArmorFavoriteToggle(armorName: String) = launchCatching(::reportError) {
        favorites.toggleArmor(armorName, armorName !in _uiState.value.favoriteArmorNames)
    }

    fun onUnlockAllSets(setNames: List<String>) = launchCatching(::reportError) {
        inventory.setArmorsUnlocked(pieceNames(setNames), true)
    }

    fun onLockAllSets(setNames: List<String>) = launchCatching(::reportError) {
        inventory.setArmorsUnlocked(pieceNames(setNames), false)
    }

    /**
     * Unknown set names add nothing; a set named twice contributes its pieces twice, in setNames
     * order.
     */
    private fun pieceNames(setNames: List<String>): List<String> {
        val bySet = _uiState.value.armorsBySetName
        return setNames.flatMap { set -> bySet[set].orEmpty().map { it.name } }
    }

    private suspend fun reportError(t: Throwable) {
        val error = AppError.from(context, t)
        // The error stays in state until a later failure replaces it; this class never clears it.
        _uiState.update { it.copy(error = error) }
        _events.emit(ArmorSetListEvent.ShowError(error))
    }
}
