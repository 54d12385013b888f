/*
 * One-time detail events: show an error, confirm a saved build, or request a review.
 */
package com.mivono.redgaugeworld.ui.search

import com.mivono.redgaugeworld.model.AppError

sealed interface LoadoutDetailEvent {
    data class ShowError(val error: AppError) : LoadoutDetailEvent
    data object BuildSaved : LoadoutDetailEvent
    data object RequestReview : LoadoutDetailEvent
}
