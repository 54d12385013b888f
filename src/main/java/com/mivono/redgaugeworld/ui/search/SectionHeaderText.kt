/*
 * Draws one section label in the muted label style, indented 32 dp on both sides with 16 dp above
 * and only 4 dp below, so it sits close to the group it heads.
 */
package com.mivono.redgaugeworld.ui.search

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Header label above a group of the search form. */
@Composable
fun SectionHeaderText(text: String) {
    Text(
        text = text,
        modifier = Modifier.padding(start = 32.dp, top = 16.dp, end = 32.dp, bottom = 4.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.labelLarge,
    )
}
