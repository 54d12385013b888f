/*
 * Looks up a decoration and its appraisal sources once, keyed by the "decorationName" navigation
 * argument. It exposes them as a StateFlow that never changes.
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
class DecorationAppraisalViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    gameDb: GameDatabase,
) : ViewModel() {

    /**
     * A missing argument makes checkNotNull throw during construction.
     */
    private val decorationName: String = checkNotNull(savedStateHandle["decorationName"])

    /**
     * Both lookups run during construction. No reference to the MutableStateFlow is kept, so this
     * state can never be updated.
     */
    val uiState: StateFlow<DecorationAppraisalUiState> = MutableStateFlow(
        DecorationAppraisalUiState(
            decoration = gameDb.decoration(decorationName),
            sources = gameDb.decorationAppraisalSources(decorationName),
        )
    ).asStateFlow()
}
