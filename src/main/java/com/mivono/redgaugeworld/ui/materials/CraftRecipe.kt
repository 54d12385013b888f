package com.mivono.redgaugeworld.ui.materials

import com.mivono.redgaugeworld.model.MaterialQuantity
import com.mivono.redgaugeworld.model.WeaponCraftKind

/**
 * parentKind is set exactly when a parent exists; only weapon recipes carry a header.
 */
data class CraftRecipe(
    val header: WeaponCraftKind?,   // null for charm/armor (no kind header)
    val parentDisplayName: String?, // localized parent name, if any
    val parentName: String?,        // parent's internal name
    val parentKind: String?,        // "weapon"/"charm" when a parent exists, else null
    val materials: List<MaterialQuantity>,
)
