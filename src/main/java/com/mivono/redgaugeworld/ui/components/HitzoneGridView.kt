/*
 * Lays out eight hitzone values in one horizontally scrolling row, each as an icon above its
 * number. The three physical values are judged against physicalThreshold and the five elemental
 * ones against elementThreshold. Each cell hands its value and threshold to HitzoneValueText,
 * which does the weak and tenderized styling.
 */
package com.mivono.redgaugeworld.ui.components

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.mivono.redgaugeworld.R

@Composable
fun HitzoneGridView(
    sever: Int,
    blunt: Int,
    shot: Int,
    fire: Int,
    water: Int,
    ice: Int,
    thunder: Int,
    dragon: Int,
    physicalThreshold: Int,
    elementThreshold: Int,
    tenderized: Boolean = false,
    modifier: Modifier = Modifier,
    iconSize: Dp = 20.dp
) {
    // Order matters here: the tenderized check below relies on sever, blunt and shot sitting at
    // indices 0 to 2. Moving a cell ahead of them would move the highlight onto element values.
    val cells = listOf(
        HitzoneCell.Icon(R.drawable.ic_great_sword, sever, physicalThreshold),
        HitzoneCell.Icon(R.drawable.ic_hammer, blunt, physicalThreshold),
        HitzoneCell.Icon(R.drawable.ic_bow, shot, physicalThreshold),
        HitzoneCell.Icon(R.drawable.ic_fire, fire, elementThreshold),
        HitzoneCell.Icon(R.drawable.ic_water, water, elementThreshold),
        HitzoneCell.Icon(R.drawable.ic_ice, ice, elementThreshold),
        HitzoneCell.Icon(R.drawable.ic_thunder, thunder, elementThreshold),
        HitzoneCell.Icon(R.drawable.ic_dragon, dragon, elementThreshold)
    )

    // horizontalScroll lets the row scroll sideways when eight columns of at least 32dp, plus 8dp
    // gaps, are wider than the screen.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        // The index only tells physical cells from elemental ones. For example, index 3 (fire) is
        // never tenderized even when tenderized is true.
        cells.forEachIndexed { index, cell ->
            Column(
                modifier = Modifier.widthIn(min = 32.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                AppAssetIcon(
                    resId = cell.iconRes,
                    size = iconSize
                )
                HitzoneValueText(
                    value = cell.value,
                    weaknessThreshold = cell.threshold,
                    modifier = Modifier.widthIn(min = 32.dp),
                    // Only the first three (physical) cells show the tenderized state
                    tenderized = tenderized && index < 3
                )
            }
        }
    }
}
