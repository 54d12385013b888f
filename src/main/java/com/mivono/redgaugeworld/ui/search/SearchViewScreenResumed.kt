/*
 * Suspends until the view model's onScreenResumed returns, passing it the screen-resume signal.
 */
package com.mivono.redgaugeworld.ui.search

private suspend fun searchViewScreenResumed(viewModel: SearchViewModel) {
    viewModel.onScreenResumed()
}
