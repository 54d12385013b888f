/*
 * Backs the augmented weapon list. Filter choices and display names are set up once in the
 * constructor, and the stored entries plus favorite ids stream in through a combined flow that
 * also resolves each entry's base weapon. Clicks that leave the screen are emitted as navigation
 * events, while delete and favorite actions write through the repositories and wait for the
 * observed flows to reflect them. Errors are stored in state.error and also emitted as ShowError.
 */
package com.mivono.redgaugeworld.ui.inventory

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mivono.redgaugeworld.data.game.GameDatabase
import com.mivono.redgaugeworld.data.repository.AppPreferencesRepository
import com.mivono.redgaugeworld.data.repository.AugmentedWeaponRepository
import com.mivono.redgaugeworld.data.repository.FavoriteRepository
import com.mivono.redgaugeworld.model.AppError
import com.mivono.redgaugeworld.model.WeaponElderseal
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
 * Keeps the stored augmented weapons with their resolved base weapons and favorites. Navigation
 * goes out as events: the screen owns the navigator.
 */
@HiltViewModel
class AugmentedWeaponListViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val repository: AugmentedWeaponRepository,
    private val favorites: FavoriteRepository,
    val gameDb: GameDatabase,
    appPreferences: AppPreferencesRepository,
) : ViewModel() {
    /**
     * Display names and the sharpness maximum are read once here and never refreshed.
     */
    private val _uiState = MutableStateFlow(
        AugmentedWeaponListUiState(
            // With no stored preference the list opens on GreatSword.
            selectedType = WeaponType.fromRaw(appPreferences.preferredWeaponType() ?: "") ?: WeaponType.GreatSword,
            typeDisplayNames = WeaponType.entries.associateWith { gameDb.displayName(it) },
            elementDisplayNames = WeaponElement.entries.associateWith { gameDb.displayName(it) },
            maxSharpnessTotal = gameDb.maxSharpnessTotal(),
        )
    )
    val uiState: StateFlow<AugmentedWeaponListUiState> = _uiState.asStateFlow()

    /**
     * With no replay or buffer, navigation or error events emitted while nothing collects are
     * dropped.
     */
    private val _events = MutableSharedFlow<AugmentedWeaponListEvent>()
    val events: SharedFlow<AugmentedWeaponListEvent> = _events.asSharedFlow()

    init {
        viewModelScope.launch {
            // Emits once both the stored rows and the favorite ids have produced a value, then on
            // every change to either.
            repository.observeAll()
                .combine(favorites.observeFavoriteAugmentedWeapons()) { rows, favs -> rows to favs }
                .catch { t -> reportError(t) }
                .collect { (rows, favs) ->
                    // Entries whose base weapon is not in gameDb get no resolved weapon.
                    val resolved = rows.mapNotNull { row -> row.resolvedWeapon(gameDb)?.let { row.id to it } }.toMap()
                    _uiState.update {
                        // augmentedWeapons keeps every row, so a row may have no entry in
                        // resolvedWeapons; with duplicate ids, toMap keeps the last.
                        it.copy(augmentedWeapons = rows, resolvedWeapons = resolved, favoriteIds = favs, isLoading = false)
                    }
                }
        }
    }

    /** Opens the weapon picker to choose the base of a new augmented weapon. */
    fun onAddClick() {
        viewModelScope.launch { _events.emit(AugmentedWeaponListEvent.NavigateToBasePicker) }
    }

    fun onTypeSelected(type: WeaponType) = _uiState.update {
        // Changing type clears rarity and element, so a chosen rarity of 7 becomes null; the
        // elderseal and favorites-only filters carry over.
        it.copy(selectedType = type, selectedRarity = null, selectedElement = null)
    }

    fun onRaritySelected(rarity: Int?) = _uiState.update { it.copy(selectedRarity = rarity) }
    fun onElementSelected(element: WeaponElement?) = _uiState.update { it.copy(selectedElement = element) }
    fun onEldersealSelected(elderseal: WeaponElderseal?) = _uiState.update { it.copy(selectedElderseal = elderseal) }
    fun onFavoritesOnlyToggled(value: Boolean) = _uiState.update { it.copy(showFavoritesOnly = value) }

    fun onAugmentedWeaponClick(id: UUID) {
        viewModelScope.launch { _events.emit(AugmentedWeaponListEvent.NavigateToEdit(id)) }
    }

    /**
     * The list is not edited here; the row disappears only when observeAll emits again.
     */
    fun onAugmentedWeaponDelete(id: UUID) = launchCatching(::reportError) { repository.delete(id) }

    fun onFavoriteToggle(id: UUID) = launchCatching(::reportError) {
        // An id not yet in favoriteIds is passed true, adding it; one already there is passed
        // false.
        favorites.toggleAugmentedWeapon(id, id !in _uiState.value.favoriteIds)
    }

    private suspend fun reportError(t: Throwable) {
        val error = AppError.from(context, t)
        // The error stays in state until a later failure replaces it; nothing here clears it.
        _uiState.update { it.copy(error = error) }
        _events.emit(AugmentedWeaponListEvent.ShowError(error))
    }
}
