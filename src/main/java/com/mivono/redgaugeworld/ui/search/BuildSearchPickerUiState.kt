/*
 * Holds the picker's state, with the sorted build list, query, loading flag and error, and derives
 * the visible list from it.
 */
package com.mivono.redgaugeworld.ui.search

import com.mivono.redgaugeworld.model.AppError
import com.mivono.redgaugeworld.model.Build

data class BuildSearchPickerUiState(
    val builds: List<Build> = emptyList(),
    val searchQuery: String = "",
    val isLoading: Boolean = true,
    val error: AppError? = null,
) {
    val filteredBuilds: List<Build>
        get() =
            if (searchQuery.isBlank()) {
                builds
            } else {
                // Trims the query and matches it anywhere in the name, ignoring case, so " gt "
                // matches "Big GT".
                builds.filter { it.name.contains(searchQuery.trim(), ignoreCase = true) }
            }
}
