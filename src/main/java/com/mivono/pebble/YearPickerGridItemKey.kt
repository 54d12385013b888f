/*
 * Adapts an item-based key function to the index-based form by reading entries from the shared
 * list.
 */
package com.mivono.pebble

/**
 * 按索引取出条目，再交给调用方的 `key` 计算该条目的 key。
 */
internal class YearPickerGridItemKey(
    private val key: (item: Any?) -> Any?,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = key(items[index])
}
