package com.mivono.redgaugeworld.ui.search

import com.mivono.redgaugeworld.model.EFAConfig

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class SelectedConfigCollector<T : Any>(private val viewModel: SearchViewModel) : FlowCollector<List<EFAConfig>> {
    override suspend fun emit(value: List<EFAConfig>) {
        // The list and the filtered selection change in one update call, so they move together; a
        // null selection stays null.
        viewModel._uiState.update { state ->
            val selectedId = state.selectedEFAConfigId
            state.copy(
                efaConfigs = value,
                // Keep the selection only while a config with that id still exists for the current weapon type.
                selectedEFAConfigId = selectedId?.takeIf { current ->
                    value.any { it.id == current && it.weaponType == state.weaponType }
                },
            )
        }
    }
}
