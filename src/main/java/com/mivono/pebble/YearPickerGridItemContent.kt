/*
 * Draws one cell of a lazy year grid. The index picks an entry from the items list, which is
 * treated as an Int year. That year is compared with the selected year to choose the colour and
 * weight, and it is passed to the click callback. An optional decoration function can add a
 * smaller second line of text.
 */
package com.mivono.pebble

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * 年份网格的单元格：显示年份及可选的装饰文字，选中年份加粗并使用主色，点击时回调该年份。
 */
internal class YearPickerGridItemContent(
    private val items: List<Any?>,
    private val selectedYear: Int,
    private val onYearSelected: (Int) -> Unit,
    private val yearDecoration: ((Int) -> String?)?,
) {
    @Composable
    operator fun invoke(
        scope: LazyGridItemScope,
        index: Int,
    ) {
        // Every entry must be an Int; any other entry throws ClassCastException at this cast.
        val year = items[index] as Int
        // Selection is decided by value equality, so duplicate years in the list would all be
        // highlighted.
        val isSelected = year == selectedYear
        // Keyed on both the callback and the year, so recomposition reuses the same click lambda
        // until one of them changes.
        val onYearClick = remember(onYearSelected, year) { { onYearSelected(year) } }
        Box(
            Modifier
                .fillMaxWidth()
                .heightIn(min = 48.dp)
                .selectable(
                    selected = isSelected,
                    role = Role.Button,
                    onClick = onYearClick,
                ).padding(8.dp),
            contentAlignment = Alignment.Center,
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = year.toString(),
                    color =
                        if (isSelected) {
                            MaterialTheme.colorScheme.primary
                        } else {
                            MaterialTheme.colorScheme.onSurface
                        },
                    fontWeight =
                        if (isSelected) {
                            FontWeight.Bold
                        } else {
                            FontWeight.Normal
                        },
                    style = MaterialTheme.typography.bodyLarge,
                )
                // A null decoration function, or a null result for this year, shows no second
                // line.
                yearDecoration?.invoke(year)?.let { deco ->
                    Text(
                        text = deco,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelSmall,
                    )
                }
            }
        }
    }
}
