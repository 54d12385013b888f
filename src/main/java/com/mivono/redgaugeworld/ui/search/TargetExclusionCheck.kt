/*
 * Exposes the view model's isTargetExcluded check as a predicate function value.
 */
package com.mivono.redgaugeworld.ui.search

import com.mivono.redgaugeworld.model.ExclusionTarget

internal fun targetExclusionCheck(viewModel: SearchViewModel): (ExclusionTarget) -> Boolean =
    viewModel::isTargetExcluded
