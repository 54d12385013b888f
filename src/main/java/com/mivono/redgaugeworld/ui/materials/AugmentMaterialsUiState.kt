/*
 * Immutable screen state holding an optional bonus, an extra-slots flag and material levels; the
 * defaults describe an empty screen.
 */
package com.mivono.redgaugeworld.ui.materials

import com.mivono.redgaugeworld.model.AugmentBonus
import com.mivono.redgaugeworld.model.AugmentMaterialLevel

data class AugmentMaterialsUiState(
    val bonus: AugmentBonus? = null,
    val isExtraSlots: Boolean = false,
    val levels: List<AugmentMaterialLevel> = emptyList(),
)
