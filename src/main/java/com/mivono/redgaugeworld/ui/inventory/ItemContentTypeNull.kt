/*
 * A content-type function that returns null for every list item.
 */
package com.mivono.redgaugeworld.ui.inventory

private object ItemContentTypeNull : (Any) -> Any? {
    override fun invoke(item: Any): Any? = null
}
