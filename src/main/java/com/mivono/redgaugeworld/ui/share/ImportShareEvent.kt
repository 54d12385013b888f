/*
 * Lists the one-off outcomes the import-share screen reacts to: saving, dismissal, an adjust offer
 * and its follow-up, a taken name, or an error.
 */
package com.mivono.redgaugeworld.ui.share

import com.mivono.redgaugeworld.model.AppError

sealed interface ImportShareEvent {
    data object Saved : ImportShareEvent

    data object Dismissed : ImportShareEvent

    data object OpenSearchForAdjust : ImportShareEvent

    data object BuildSavedOfferAdjust : ImportShareEvent

    data class NameTaken(val name: String) : ImportShareEvent

    data class ShowError(val error: AppError) : ImportShareEvent
}
