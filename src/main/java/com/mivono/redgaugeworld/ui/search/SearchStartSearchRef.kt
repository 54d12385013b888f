/*
 * Wraps the view model's start-search handler as a no-argument function; a non-SearchViewModel
 * argument fails the cast.
 */
package com.mivono.redgaugeworld.ui.search

private class SearchStartSearchRef(
    viewModel: Any,
) : kotlin.Function0<kotlin.Unit> by (viewModel as SearchViewModel)::onStartSearch
