/*
 * Shows an EFAResult as a wrapping row of icon-and-number stats: the base figure, two element
 * figures only when efe is positive, then affinity as a percentage. Each stat goes through the
 * private EFAStat, which places an icon before text in the numeric body style.
 */
package com.mivono.redgaugeworld.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.mivono.redgaugeworld.R
import com.mivono.redgaugeworld.engine.EFAResult
import com.mivono.redgaugeworld.ui.theme.numeric

import java.text.NumberFormat

@Composable
fun EFASummaryView(
    result: EFAResult,
    modifier: Modifier = Modifier,
    iconSize: Dp = 20.dp,
) {
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
            // "%.0f" rounds to a whole number with no decimals, so 212.6 shows as 213.
            EFAStat({ EFAIcon(size = iconSize) }, "%.0f".format(result.efa))
            // The element figures are hidden when efe is zero or negative.
            if (result.efe > 0) {
                // The shown value is efr scaled by motionValue, not raw efr.
                EFAStat({ EFRIcon(size = iconSize) }, "%.0f".format(result.efr * result.motionValue))
                EFAStat({ EFEIcon(size = iconSize) }, "%.0f".format(result.efe * result.moveElementMultiplier))
            }
            EFAStat(
                icon = {
                    AppAssetIcon(
                        resId = R.drawable.ic_affinity,
                        size = iconSize,
                    )
                },
                value = NumberFormat.getPercentInstance().format(result.unclampedAffinity / 100.0),
                color = if (result.unclampedAffinity > 100) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurface,
            )
    }
}

@Composable
private fun EFAStat(
    icon: @Composable () -> Unit,
    value: String,
    color: Color = MaterialTheme.colorScheme.onSurface,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(0.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        icon()
        Text(
            text = value,
            color = color,
            style = MaterialTheme.typography.bodyMedium.numeric,
        )
    }
}
