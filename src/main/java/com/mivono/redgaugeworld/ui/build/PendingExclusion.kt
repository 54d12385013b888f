package com.mivono.redgaugeworld.ui.build

import com.mivono.redgaugeworld.model.ExclusionTarget

/**
 * File-private, so only code in this file can create one.
 */
private data class PendingExclusion(
    val target: ExclusionTarget,
    val title: String,
)
