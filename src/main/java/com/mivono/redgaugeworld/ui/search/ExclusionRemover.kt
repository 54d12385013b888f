/*
 * Exposes the view model's removeExclusion as a function value for callbacks.
 */
package com.mivono.redgaugeworld.ui.search

import com.mivono.redgaugeworld.model.ExclusionTarget

internal fun exclusionRemover(viewModel: SearchViewModel): (ExclusionTarget) -> Unit =
    viewModel::removeExclusion
