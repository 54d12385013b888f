package com.mivono.redgaugeworld.ui.search

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.mivono.redgaugeworld.data.game.GameDatabase
import com.mivono.redgaugeworld.data.repository.EFAConfigRepository
import com.mivono.redgaugeworld.engine.EFACalculator
import com.mivono.redgaugeworld.ui.navigation.Route
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The EFA of the search result at the route's index, with the search's config as saved now (it may
 * have been edited since the search ran; a deleted one counts as it was).
 */
@HiltViewModel
class EFADetailViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val repository: EFAConfigRepository,
    private val gameDb: GameDatabase,
) : ViewModel() {
    private val index: Int = savedStateHandle.toRoute<Route.EFADetail>().index

    private val _uiState = MutableStateFlow(EFADetailUiState())
    val uiState = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            val session = SearchSessionStore.session.value
            val loadout = session.results.getOrNull(index)
            val config = session.efaConfig?.let { runCatching { repository.findById(it.id) }.getOrNull() ?: it }
            val result = if (loadout != null && config != null) EFACalculator.calculate(loadout, config, gameDb) else null
            _uiState.value = EFADetailUiState(loadout, config, result, isLoading = false)
        }
    }
}
