/*
 * Delegates invoke to the view model's onResultLimitChange; construction throws unless viewModel
 * is a SearchViewModel.
 */
package com.mivono.redgaugeworld.ui.search

private class WideSearchResultLimitRef(
    viewModel: Any,
) : kotlin.Function1<kotlin.Int, kotlin.Unit> by (viewModel as SearchViewModel)::onResultLimitChange
