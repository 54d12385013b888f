/*
 * Shows one weapon stat as an 18 dp untinted icon followed by its text in the numeric body style,
 * collapsed into a single accessibility node.
 */
package com.mivono.redgaugeworld.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import com.mivono.redgaugeworld.ui.theme.numeric

/** One weapon stat: its icon and [text], read out as "[desc]: [text]". */
@Composable
fun WeaponStatView(
    @DrawableRes iconRes: Int,
    text: String,
    desc: String,
    modifier: Modifier = Modifier,
) {
    // clearAndSetSemantics replaces the children's semantics, so the undescribed icon and the bare
    // text are not read separately. For example, desc "Attack" and text "200" read as "Attack:
    // 200".
    Row(
        modifier = modifier.clearAndSetSemantics { contentDescription = "$desc: $text" },
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AppAssetIcon(iconRes, size = 18.dp)
        Text(
            text = text,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium.numeric,
        )
    }
}
