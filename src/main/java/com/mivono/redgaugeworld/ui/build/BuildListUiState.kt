/*
 * Holds the build list screen's state and derives the visible list from it. The full builds are
 * kept, and the favorites filter is applied before a case-insensitive name search.
 */
package com.mivono.redgaugeworld.ui.build

import com.mivono.redgaugeworld.engine.EFAResult
import com.mivono.redgaugeworld.model.AppError
import com.mivono.redgaugeworld.model.Build
import java.util.UUID

data class BuildListUiState(
    val builds: List<Build> = emptyList(),
    val efaResults: Map<UUID, EFAResult> = emptyMap(),
    val searchQuery: String = "",
    val showFavoritesOnly: Boolean = false,
    val isLoading: Boolean = true,
    val error: AppError? = null,
) {
    val filteredBuilds: List<Build>
        get() {
            var result = builds
            if (showFavoritesOnly) result = result.filter { it.isFavorite }
            // A query of only spaces counts as blank and leaves the list unfiltered; for example,
            // "ab" matches a build named "Cable".
            if (searchQuery.isNotBlank()) result = result.filter { it.name.contains(searchQuery, ignoreCase = true) }
            return result
        }
}
