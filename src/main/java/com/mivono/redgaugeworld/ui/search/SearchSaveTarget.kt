package com.mivono.redgaugeworld.ui.search

import java.util.UUID

/**
 * The id a search is saved under. Replacing an existing name overwrites that search; a plain save
 * of a loaded search updates it; otherwise (save as, or nothing loaded) it is a new search.
 */
fun resolveSearchSaveTargetId(
    loadedSearchId: UUID?,
    existingNameID: UUID?,
    replaceExisting: Boolean,
    saveAs: Boolean,
    newID: UUID,
): UUID = when {
    replaceExisting && existingNameID != null -> existingNameID
    !saveAs && loadedSearchId != null -> loadedSearchId
    else -> newID
}
