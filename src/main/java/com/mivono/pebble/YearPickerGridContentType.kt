/*
 * Adapts an item-based content-type function to the index-based form by reading entries from the
 * shared list.
 */
package com.mivono.pebble

/**
 * 按索引取出条目，再交给调用方的 `contentType` 计算该条目的内容类型。
 */
internal class YearPickerGridContentType(
    private val contentType: (item: Any?) -> Any?,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    /**
     * An index outside the list throws from the list access.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
