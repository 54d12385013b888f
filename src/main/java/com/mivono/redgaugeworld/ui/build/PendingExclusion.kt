package com.mivono.redgaugeworld.ui.build

import com.mivono.redgaugeworld.model.ExclusionTarget

/**
 * The piece BuildContentView asks to confirm excluding from the search, with its title for the
 * dialog.
 */
internal data class PendingExclusion(
    val target: ExclusionTarget,
    val title: String,
)
