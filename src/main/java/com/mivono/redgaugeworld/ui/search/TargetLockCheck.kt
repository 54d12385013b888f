/*
 * Exposes isTargetLocked from the view model as a predicate over exclusion targets.
 */
package com.mivono.redgaugeworld.ui.search

import com.mivono.redgaugeworld.model.ExclusionTarget

internal fun targetLockCheck(viewModel: SearchViewModel): (ExclusionTarget) -> Boolean =
    viewModel::isTargetLocked
