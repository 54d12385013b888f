/*
 * Wraps a favorite toggle for one decoration, sent to the view model by name, as a no-argument
 * callback.
 */
package com.mivono.redgaugeworld.ui.inventory

import com.mivono.redgaugeworld.model.Decoration

internal class DecorationFavoriteToggle(
    private val decorationVm: DecorationListViewModel,
    private val decoration: Decoration,
) : () -> Unit {
    override fun invoke() {
        decorationVm.onFavoriteToggle(decoration.name)
    }
}
