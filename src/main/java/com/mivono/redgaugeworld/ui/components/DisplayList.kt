package com.mivono.redgaugeworld.ui.components

import android.icu.text.ListFormatter
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration

/** Joins items into a list sentence of the locale, e.g. "a, b and c". */
class DisplayList internal constructor(private val formatter: ListFormatter) {
    fun join(items: List<String>): String = formatter.format(items)
}

/** The [DisplayList] of the current locale. */
@Composable
fun rememberDisplayList(): DisplayList {
    val locale = LocalConfiguration.current.locales[0]
    return remember(locale) { DisplayList(ListFormatter.getInstance(locale)) }
}
