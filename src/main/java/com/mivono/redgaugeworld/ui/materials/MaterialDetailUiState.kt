/*
 * By default, no material sources are loaded and hasAppraisal is false.
 */
package com.mivono.redgaugeworld.ui.materials

import com.mivono.redgaugeworld.model.MaterialSources

data class MaterialDetailUiState(
    val sources: MaterialSources? = null,
    val hasAppraisal: Boolean = false,
)
