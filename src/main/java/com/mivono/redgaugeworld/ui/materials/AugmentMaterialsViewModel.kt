/*
 * Builds the augment materials state once, in the constructor, from the "bonus" and "rarity"
 * navigation arguments. The database lookup runs synchronously there. The state is exposed as a
 * read-only StateFlow, and nothing in this class writes to it afterwards.
 */
package com.mivono.redgaugeworld.ui.materials

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.mivono.redgaugeworld.data.game.GameDatabase
import com.mivono.redgaugeworld.model.AugmentBonus
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class AugmentMaterialsViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    gameDb: GameDatabase,
) : ViewModel() {
    /**
     * checkNotNull throws IllegalStateException if the argument is missing, so the screen cannot
     * be built without it.
     */
    private val bonusRaw: String = checkNotNull(savedStateHandle["bonus"])
    private val bonus = AugmentBonus.fromRaw(bonusRaw)
    private val rarity: Int = checkNotNull(savedStateHandle["rarity"])

    private val _uiState = MutableStateFlow(
        AugmentMaterialsUiState(
            bonus = bonus,
            isExtraSlots = bonusRaw == "extra_slots",
            levels = when {
                // This branch is checked before the bonus branch, so the raw extra_slots value
                // takes it whatever fromRaw returned.
                bonusRaw == "extra_slots" -> gameDb.extraSlotMaterials(rarity)
                // A null database result becomes an empty list, and so does a raw value that
                // fromRaw could not map.
                bonus != null -> gameDb.augmentMaterials(bonus, rarity) ?: emptyList()
                else -> emptyList()
            },
        ),
    )
    /**
     * Read-only view; callers cannot emit into the private MutableStateFlow.
     */
    val uiState: StateFlow<AugmentMaterialsUiState> = _uiState.asStateFlow()
}
