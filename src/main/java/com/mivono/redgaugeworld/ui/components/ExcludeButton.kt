/*
 * Renders an icon toggle for excluding an item from search, showing the filled icon when excluded
 * and the outline icon otherwise. The button holds no state of its own: isExcluded drives both
 * checked and the icon. onClick ignores the new checked value, so the caller must flip its own
 * state for the icon to change.
 */
package com.mivono.redgaugeworld.ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material3.Icon
import androidx.compose.material3.IconToggleButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.mivono.redgaugeworld.R

@Composable
fun ExcludeButton(
    isExcluded: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    size: Dp = 26.dp,
    contentDescription: String = stringResource(R.string.action_exclude_from_search)
) {
    IconToggleButton(
        checked = isExcluded,
        onCheckedChange = { onClick() },
        modifier = modifier.sizeIn(minWidth = 48.dp, minHeight = 48.dp)
    ) {
        Icon(
            painter = painterResource(
                if (isExcluded) {
                    R.drawable.hide_source_fill1_24px
                } else {
                    R.drawable.hide_source_24px
                }
            ),
            contentDescription = contentDescription,
            modifier = Modifier.size(size),
            tint = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}
