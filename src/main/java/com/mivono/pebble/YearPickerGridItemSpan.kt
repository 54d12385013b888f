/*
 * Adapts an item-based span function to the index-based form a lazy grid asks for, reading entries
 * from the shared list.
 */
package com.mivono.pebble

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

/**
 * 按索引取出条目，再交给调用方的 `span` 计算该条目占用的列数。
 */
internal class YearPickerGridItemSpan(
    private val span:
        LazyGridItemSpanScope.(item: Any?) -> GridItemSpan,
    private val items: List<Any?>,
) : Function2<LazyGridItemSpanScope, Int, GridItemSpan> {
    /**
     * Forwarding the scope lets the span read values such as maxLineSpan.
     */
    override fun invoke(
        scope: LazyGridItemSpanScope,
        index: Int,
    ): GridItemSpan = scope.span(items[index])
}
