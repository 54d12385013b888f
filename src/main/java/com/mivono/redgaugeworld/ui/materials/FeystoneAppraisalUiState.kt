/*
 * Screen state: a title plus the listed decoration appraisal results.
 */
package com.mivono.redgaugeworld.ui.materials

import com.mivono.redgaugeworld.model.DecorationAppraisalResult

data class FeystoneAppraisalUiState(
    val title: String,
    val results: List<DecorationAppraisalResult>,
)
