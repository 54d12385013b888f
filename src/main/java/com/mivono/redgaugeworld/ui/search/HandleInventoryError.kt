/*
 * Maps an inventory failure to an AppError, records it in the UI state, and emits it as ShowError.
 */
package com.mivono.redgaugeworld.ui.search

import com.mivono.redgaugeworld.model.AppError

import kotlinx.coroutines.flow.update

internal suspend fun handleInventoryError(viewModel: SearchViewModel, t: Throwable) {
    val error = AppError.from(viewModel.context, t)
    viewModel._uiState.update { it.copy(error = error) }
    viewModel._events.emit(SearchEvent.ShowError(error))
}
