/*
 * Loads an item's localized name and appraisal results once, during construction, by the
 * "itemName" navigation argument. It publishes them as a StateFlow that never changes.
 */
package com.mivono.redgaugeworld.ui.materials

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.mivono.redgaugeworld.data.game.GameDatabase

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class FeystoneAppraisalViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    gameDb: GameDatabase,
) : ViewModel() {

    private val itemName: String = checkNotNull(savedStateHandle["itemName"])

    /**
     * The title is an empty string when the material lookup returns null. CraftDetailViewModel
     * falls back to the raw name instead.
     */
    val uiState: StateFlow<FeystoneAppraisalUiState> = MutableStateFlow(
        FeystoneAppraisalUiState(
            title = gameDb.material(itemName)?.localizedName ?: "",
            results = gameDb.appraisalResults(itemName),
        )
    ).asStateFlow()
}
