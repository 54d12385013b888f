/*
 * Wraps the view model's weapon-type handler as a WeaponType-taking function; construction throws
 * if viewModel isn't a SearchViewModel.
 */
package com.mivono.redgaugeworld.ui.search

import com.mivono.redgaugeworld.model.WeaponType

private class SearchWeaponTypeRef(
    viewModel: Any,
) : kotlin.Function1<WeaponType, kotlin.Unit> by (viewModel as SearchViewModel)::onWeaponTypeChange
