/*
 * Choices for an EFA config picker: no config, shown with an empty label, or a config id with its
 * label.
 */
package com.mivono.redgaugeworld.ui.search

import java.util.UUID

sealed interface EFAConfigChoice {
    val label: String

    data object None : EFAConfigChoice {
        override val label: String = ""
    }

    data class Config(
        val id: UUID,
        override val label: String,
    ) : EFAConfigChoice
}
