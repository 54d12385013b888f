/*
 * Exposes the view model's applyExclusion as a function value for callbacks.
 */
package com.mivono.redgaugeworld.ui.search

import com.mivono.redgaugeworld.model.ExclusionTarget

internal fun exclusionApplier(viewModel: SearchViewModel): (ExclusionTarget) -> Unit =
    viewModel::applyExclusion
