package com.mivono.redgaugeworld.ui.search

import com.mivono.redgaugeworld.model.AppError

/**
 * One-off events of the search screen, kept separate from SearchUiState.
 */
sealed interface SearchEvent {
    data class ShowError(val error: AppError) : SearchEvent
    /** A search finished, or was stopped, with this many results. */
    data class SearchComplete(val resultCount: Int) : SearchEvent
    data object SearchCancelled : SearchEvent
    data object SaveSucceeded : SearchEvent
    data class NameTaken(val name: String) : SearchEvent
    data object BuildSaved : SearchEvent
    /** A picked build would replace a form that already has inputs; the user must confirm. */
    data object ConfirmBuildSearchSeed : SearchEvent
}
