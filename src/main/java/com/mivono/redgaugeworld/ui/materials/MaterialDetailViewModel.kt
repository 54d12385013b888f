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
class MaterialDetailViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    /** Public so the screen can name the quest ranks of the sources. */
    val gameDb: GameDatabase,
) : ViewModel() {

    /**
     * Throws IllegalStateException at construction if the "itemName" argument is absent.
     */
    private val itemName: String = checkNotNull(savedStateHandle["itemName"])

    /**
     * Built once and fixed. The appraisal entry shows only when the material is a feystone that
     * yields at least one decoration.
     */
    val uiState: StateFlow<MaterialDetailUiState> = MutableStateFlow(
        MaterialDetailUiState(
            sources = gameDb.materialSources(itemName),
            hasAppraisal = gameDb.appraisalResults(itemName).isNotEmpty(),
        )
    ).asStateFlow()
}
