/*
 * Backs a charm list screen. The charm catalog is read once from the game database, while unlocked
 * and favorite names stream in from two repositories and are merged into one state flow. Filter
 * setters change that state at once. Toggle and bulk actions only write to the repositories, and
 * the state picks up the change when the observed flows emit again. Any failure is stored in the
 * state and also sent as a one-shot event.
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

@HiltViewModel
class CharmListViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val inventory: InventoryRepository,
    private val favorites: FavoriteRepository,
    private val gameDb: GameDatabase,
) : ViewModel() {
    /**
     * Read once at construction. nonFinalCharmNames below comes from this snapshot and is never
     * recomputed.
     */
    private val allCharms = gameDb.allCharms()
    /**
     * Each charm whose craft record has a parent adds that parent's name. If two charms share
     * parent X, toSet keeps X once, and charms with no craft record add nothing.
     */
    private val _uiState = MutableStateFlow(
        CharmListUiState(
            charms = allCharms,
            // Names of charms that serve as a craft parent of another charm
            nonFinalCharmNames = allCharms
                .mapNotNull { gameDb.charmCraft(it.name)?.parent?.name }
                .toSet(),
        )
    )
    val uiState: StateFlow<CharmListUiState> = _uiState.asStateFlow()

    /**
     * With no replay or buffer, an error emitted while nothing collects events is dropped, so the
     * copy kept in uiState is the lasting record.
     */
    private val _events = MutableSharedFlow<CharmListEvent>()
    val events: SharedFlow<CharmListEvent> = _events.asSharedFlow()

    init {
        viewModelScope.launch {
            inventory.observeUnlockedCharmNames()
                .combine(favorites.observeFavoriteCharms()) { unlocked, favs ->
                    unlocked to favs
                }
                .catch { t ->
                    val error = AppError.from(context, t)
                    _uiState.update { it.copy(error = error) }
                    _events.emit(CharmListEvent.ShowError(error))
                }
                .collect { (unlocked, favs) ->
                    _uiState.update { it.copy(unlockedNames = unlocked, favoriteNames = favs) }
                }
        }
    }

    fun onSearchQueryChange(query: String) = _uiState.update { it.copy(searchQuery = query) }
    fun onStatusFilterSelected(value: EquipmentStatusFilter) = _uiState.update { it.copy(statusFilter = value) }
    fun onMaxLevelOnlyToggled(value: Boolean) = _uiState.update { it.copy(showMaxLevelOnly = value) }
    fun onFavoritesOnlyToggled(value: Boolean) = _uiState.update { it.copy(showFavoritesOnly = value) }

    fun onCharmUnlockToggle(name: String) {
        viewModelScope.launch {
            // The new value is the inverse of the current one, so a name absent from unlockedNames
            // is set to true. Local state is not written here; it changes only when the observed
            // flow emits.
            val checked = name !in _uiState.value.unlockedNames
            try {
                inventory.setCharmUnlocked(name, checked)
            } catch (t: Throwable) {
                reportError(t)
            }
        }
    }

    fun onCharmFavoriteToggle(name: String) {
        viewModelScope.launch {
            val favorite = name !in _uiState.value.favoriteNames
            try {
                favorites.toggleCharm(name, favorite)
            } catch (t: Throwable) {
                reportError(t)
            }
        }
    }

    /** 一键全部解锁. */
    fun onUnlockAllCharms(names: Collection<String>) {
        viewModelScope.launch {
            try {
                // All given names go in one repository call, and the caller chooses which names.
                inventory.setCharmsUnlocked(names, true)
            } catch (t: Throwable) {
                reportError(t)
            }
        }
    }

    /** 一键全部锁定. */
    fun onLockAllCharms(names: Collection<String>) {
        viewModelScope.launch {
            try {
                inventory.setCharmsUnlocked(names, false)
            } catch (t: Throwable) {
                reportError(t)
            }
        }
    }

    /**
     * The error field is set here but never cleared anywhere in this class.
     */
    private suspend fun reportError(t: Throwable) {
        val error = AppError.from(context, t)
        _uiState.update { it.copy(error = error) }
        _events.emit(CharmListEvent.ShowError(error))
    }
}
