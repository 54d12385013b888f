/*
 * Holds a decoration that is null when not found, plus its appraisal sources.
 */
package com.mivono.redgaugeworld.ui.materials

import com.mivono.redgaugeworld.model.Decoration
import com.mivono.redgaugeworld.model.DecorationAppraisalSource

data class DecorationAppraisalUiState(
    val decoration: Decoration?,
    val sources: List<DecorationAppraisalSource>
)
