/*
 * Chooses among three states for a list from two flags: nothing when the list is loaded and has
 * items, a spinner while loading, and an empty-state message otherwise. The message goes by
 * priority: a non-blank search query wins over active filters, which win over the caller's own
 * text and icon.
 */
package com.mivono.pebble

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FilterList
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.mivono.redgaugeworld.R

/**
 * The centred state over a list: a progress indicator until [isLoaded], and once loaded and
 * [isEmpty], why the list is empty: no results for [searchQuery], nothing matching the filters
 * ([isFiltered]), or else [emptyIcon] with [emptyText] and [actionText]. Draws nothing otherwise.
 */
@Composable
fun ListOverlay(
    isEmpty: Boolean,
    isLoaded: Boolean,
    modifier: Modifier = Modifier,
    searchQuery: String = "",
    isFiltered: Boolean = false,
    emptyText: String? = null,
    actionText: String? = null,
    emptyIcon: (@Composable () -> Unit)? = null,
) {
    // Returning here composes no full-size Box, so a loaded list with items has nothing laid over
    // it.
    if (isLoaded && !isEmpty) return
    Box(modifier.fillMaxSize().padding(32.dp), contentAlignment = Alignment.Center) {
        if (!isLoaded) {
            CircularProgressIndicator()
            // While loading, isEmpty is not consulted: the spinner shows whether or not the list
            // already has items.
            return@Box
        }
        // Trimming makes a query of only spaces count as no search, so it falls through to the
        // filter or plain message.
        val query = searchQuery.trim()
        // Icons and texts below take this colour by default, so the search, filter and caller
        // icons match the grey text.
        CompositionLocalProvider(LocalContentColor provides MaterialTheme.colorScheme.onSurfaceVariant) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                when {
                    query.isNotEmpty() -> {
                        Icon(Icons.Filled.Search, contentDescription = null)
                        OverlayText(stringResource(R.string.list_overlay_no_results_for, query))
                    }
                    isFiltered -> {
                        Icon(Icons.Filled.FilterList, contentDescription = null)
                        OverlayText(stringResource(R.string.list_overlay_no_matches))
                    }
                    else -> {
                        emptyIcon?.invoke()
                        // Without emptyText the generic no-results string is used. actionText only
                        // appears in this branch, never after a search or a filter.
                        OverlayText(emptyText ?: stringResource(R.string.search_no_results))
                        if (actionText != null) {
                            Text(actionText, style = MaterialTheme.typography.bodyMedium, textAlign = TextAlign.Center)
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun OverlayText(text: String) {
    Text(text, style = MaterialTheme.typography.titleMedium, textAlign = TextAlign.Center)
}
