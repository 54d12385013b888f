/*
 * Maps a list index to the key of the item there; indices outside the list throw.
 */
package com.mivono.redgaugeworld.ui.inventory

private class ItemKeyLookup<T>(
    private val key: (T) -> Any,
    private val items: List<T>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
