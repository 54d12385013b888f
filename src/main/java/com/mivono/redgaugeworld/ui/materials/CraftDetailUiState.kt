package com.mivono.redgaugeworld.ui.materials

/**
 * Screen state for one craftable item; the defaults give an untitled page with no recipes.
 */
data class CraftDetailUiState(
    val title: String = "",          // localized item name, or the raw name as fallback
    val recipes: List<CraftRecipe> = emptyList(), // one per craft for weapon; at most one for charm/armor
    val acquisitionNote: String? = null
)
