/*
 * Converts a lazy-grid index into a GridItemSpan by running span, with the supplied
 * LazyGridItemSpanScope as its receiver, on the skill at that index of items.
 */
package com.mivono.redgaugeworld.ui.picker

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.mivono.redgaugeworld.model.Skill

internal class ItemSpanFunction(
    private val span: LazyGridItemSpanScope.(Skill) -> GridItemSpan,
    private val items: List<Skill>,
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override operator fun invoke(
        scope: LazyGridItemSpanScope,
        index: Int,
    ): GridItemSpan = span(scope, items[index])
}
