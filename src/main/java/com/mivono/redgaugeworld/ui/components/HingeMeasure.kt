package com.mivono.redgaugeworld.ui.components

/**
 * Measurements of the fold hinge:
 *   - [span]: the hinge span, or null when there is none.
 *   - [contentWidthPx]: the usable content width, in px.
 */
internal data class HingeMeasure(
    val span: CatalogFold.Span?,
    val contentWidthPx: Float,
)
