package com.mivono.redgaugeworld.ui.inventory

/** Maps a lazy list index to the content type of the item at that index. */
class InventorySearchContentTypeLookup(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    /**
     * Index must lie within items; otherwise List access throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
