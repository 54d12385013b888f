/*
 * Pairs a stored search with its identifier and display name.
 */
package com.mivono.redgaugeworld.data.repository

import com.mivono.redgaugeworld.model.Search
import java.util.UUID

data class StoredSearch(
    val id: UUID,
    val name: String,
    val search: Search,
)
