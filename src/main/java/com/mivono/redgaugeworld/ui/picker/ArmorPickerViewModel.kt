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
import com.mivono.redgaugeworld.model.ArmorPart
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
 * Feeds the armor picker with the unlocked armors and the favourites. [part] comes from
 * Route.ArmorPicker.part: null means every part (the search form's manual locks, as a list of
 * ManualArmorLock); a part means that part alone, handed over as a list of names.
 */
@HiltViewModel
class ArmorPickerViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    savedStateHandle: SavedStateHandle,
    private val inventoryRepository: InventoryRepository,
    private val favorites: FavoriteRepository,
    appPreferences: AppPreferencesRepository,
    private val gameDb: GameDatabase,
) : ViewModel() {
    /** The fixed part, matched by name ignoring case; an unknown name counts as no part. */
    val part: ArmorPart? = savedStateHandle.get<String>("part")
        ?.let { raw -> ArmorPart.entries.firstOrNull { it.name.equals(raw, ignoreCase = true) } }

    /** Key of the previous entry's handle the result is written under. */
    val resultKey: String = if (part == null) "picker_manual_armor_locks" else "picker_manual_armor_locks_${part.name}"

    /** Key of a selection seeded by the previous screen; it wins over [resultKey] on entry. */
    val seedKey: String = "${resultKey}_seed"

    private val _uiState = MutableStateFlow(
        ArmorPickerUiState(
            rankDisplayNames = ArmorRank.entries.associateWith { gameDb.displayName(it) },
            partDisplayNames = ArmorPart.entries.associateWith { gameDb.displayName(it) },
        )
    )
    val uiState: StateFlow<ArmorPickerUiState> = _uiState.asStateFlow()

    /** No replay: an error emitted while nothing collects is only kept in uiState.error. */
    private val _events = MutableSharedFlow<ArmorPickerEvent>()
    val events: SharedFlow<ArmorPickerEvent> = _events.asSharedFlow()

    init {
        viewModelScope.launch {
            inventoryRepository.observeInventory()
                .combine(favorites.observeFavoriteArmors()) { inventory, names -> inventory to names }
                .catch { reportError(it) }
                .collect { (inventory, names) ->
                    _uiState.update { it.copy(inventory = inventory, favoriteNames = names, isLoading = false) }
                }
        }
    }

    /** Null clears the rank filter. */
    fun onRankSelected(rank: ArmorRank?) {
        _uiState.update { it.copy(selectedRank = rank) }
    }

    fun onFavoriteToggle(armorName: String) {
        viewModelScope.launch {
            val isFavorite = armorName in _uiState.value.favoriteNames
            runCatching { favorites.toggleArmor(armorName, !isFavorite) }.onFailure { reportError(it) }
        }
    }

    private suspend fun reportError(t: Throwable) {
        val error = AppError.from(context, t)
        _uiState.update { it.copy(error = error, isLoading = false) }
        _events.emit(ArmorPickerEvent.ShowError(error))
    }
}
