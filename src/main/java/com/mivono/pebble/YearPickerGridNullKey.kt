/*
 * A single shared instance, so every use refers to the same function object.
 */
package com.mivono.pebble

/**
 * 年份网格条目的默认 `key`：对任意条目都返回 null。
 */
internal object YearPickerGridNullKey : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? = null
}
