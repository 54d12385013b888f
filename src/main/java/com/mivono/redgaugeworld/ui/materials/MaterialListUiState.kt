package com.mivono.redgaugeworld.ui.materials

import com.mivono.redgaugeworld.model.AppError
import com.mivono.redgaugeworld.model.Material
import com.mivono.redgaugeworld.model.MaterialSourceKind

/**
 * The material list with its search and filters. filteredMaterials is what the list shows; it is
 * recomputed by the view model whenever the query, a filter or the favorites change.
 */
data class MaterialListUiState(
    val searchQuery: String = "",
    val categories: List<String> = emptyList(),     // raw category values present in the data
    val categoryFilter: String? = null,              // null means every category
    val sourceFilter: MaterialSourceKind? = null,    // null means every source kind
    val showFavoritesOnly: Boolean = false,
    val favoriteNames: Set<String> = emptySet(),
    val filteredMaterials: List<Material> = emptyList(),
    val isLoaded: Boolean = false,
    val error: AppError? = null,
) {
    /** A category, source or favorites filter narrows the list; the search query is not counted. */
    val hasActiveFilter: Boolean
        get() = categoryFilter != null || sourceFilter != null || showFavoritesOnly
}
