package com.mivono.redgaugeworld.ui.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.mivono.redgaugeworld.R
import com.mivono.redgaugeworld.model.Sharpness
import com.mivono.redgaugeworld.model.SharpnessColorValue
import com.mivono.redgaugeworld.model.SharpnessTier
import com.mivono.redgaugeworld.model.valueRows
import com.mivono.redgaugeworld.ui.theme.numeric
import kotlin.math.roundToInt

/** Gap between neighbouring color values in the value row. */
private val ValueGap = 8.dp

/**
 * Shared display of sharpness: one gauge bar (tiers in fixed order, plus a slot outline for the
 * handicraft extension) sized by total / [maxTotal], with the color-value row below it.
 *
 * @param maxTotal denominator for the bar width; pass null to hide the bar and show only the values.
 * @param handicraft optional handicraft extension drawn after the base sharpness.
 * @param showsValues show the readable color-value numbers below the bar. When `false` the spoken
 *  description is attached to the bar instead.
 * @param beside content shown next to the bar in the same flow row.
 */
@Composable
fun SharpnessView(
    sharpness: Sharpness,
    maxTotal: Int?,
    modifier: Modifier = Modifier,
    handicraft: Sharpness? = null,
    showsValues: Boolean = true,
    beside: @Composable (() -> Unit) = {},
) {
    val spoken = sharpnessSpoken(sharpness, handicraft)
    val listJoiner = rememberDisplayList()

    Column(modifier, verticalArrangement = Arrangement.spacedBy(4.dp)) {
        // Bar and beside content share one flow row, so the beside content wraps below on narrow widths.
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            // When maxTotal is null, only the beside content and the value row remain.
            if (maxTotal != null) {
                // Without the value row the bar itself carries the spoken description.
                SharpnessBar(
                    sharpness, maxTotal, handicraft,
                    if (showsValues) Modifier
                    else Modifier.clearAndSetSemantics {
                        contentDescription = listJoiner.join(spoken)
                    },
                )
            }
            beside()
        }
        if (showsValues) {
            // The joined sentence replaces children semantics so colored dots do not steal focus.
            FlowRow(
                Modifier.clearAndSetSemantics { contentDescription = listJoiner.join(spoken) },
                horizontalArrangement = Arrangement.spacedBy(ValueGap),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                val rows = valueRows(sharpness, handicraft)
                rows.gauge.forEach { SharpnessColorValueItem(it) }
                rows.handicraft.forEachIndexed { index, value ->
                    if (index == 0) {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(ValueGap),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            SharpnessSlotMarker()
                            SharpnessColorValueItem(value)
                        }
                    } else {
                        SharpnessColorValueItem(value)
                    }
                }
            }
        }
    }
}

// Gauge bar with a 2dp border and a 2dp gap inside.
@Composable
private fun SharpnessBar(
    sharpness: Sharpness,
    maxTotal: Int,
    handicraft: Sharpness?,
    modifier: Modifier = Modifier,
) {
    val stroke = 2.dp
    val barHeight = 18.dp
    val barWidth = 130.dp
    val outline = MaterialTheme.colorScheme.outline
    // A zero or negative maximum is treated as 1 so the width division never divides by zero.
    val max = maxTotal.coerceAtLeast(1)
    // When handicraft is given, the bar draws the extended sharpness, so the tiers include the
    // handicraft amounts.
    val shown = handicraft?.let(sharpness::extendedBy) ?: sharpness
    // This guards the pixel division below; when the total is 0, every tier is skipped and nothing
    // is drawn.
    val divisionTotal = shown.total.coerceAtLeast(1)
    // With a total of 200 and a maximum of 400, the bar is 65dp wide.
    val width = barWidth * shown.total.toFloat() / max
    val hole = handicraft?.total ?: 0
    val zone = stroke * 6f
    val slot = stroke * 2f

    // The bar always fills left to right, regardless of the text direction.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Two outline blocks at the left end of the bar.
            Box(Modifier.width(stroke + 2.dp).height(barHeight * .8f).background(outline))
            Box(Modifier.size(16.dp, barHeight * .4f).background(outline))
            // The extra 12dp of height leaves room above and below the bar for the slot outline's
            // 4dp border.
            Box(Modifier.height(zone + barHeight), contentAlignment = Alignment.TopStart) {
                Row(Modifier.align(Alignment.Center), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                    Box(
                        Modifier.border(stroke, outline).padding(stroke).size(width, barHeight),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        Canvas(Modifier.size(width, barHeight)) {
                            var left = 0
                            for (tier in SharpnessTier.entries) {
                                val amount = shown[tier]
                                // Empty tiers are skipped without moving the running edge, so they
                                // take no pixels.
                                if (amount <= 0) continue
                                // Edges are rounded to whole pixels from the running total, so
                                // each tier starts exactly where the previous one ended and no
                                // seam shows. For a 100px bar with tiers 1, 1, 1, the edges fall
                                // at 0, 33, 67 and 100.
                                val start = (size.width * left / divisionTotal).roundToInt().toFloat()
                                left += amount
                                // The last filled tier is pinned to the full width so rounding
                                // never leaves a sliver uncovered at the right end.
                                val end = if (left >= divisionTotal) size.width
                                else (size.width * left / divisionTotal).roundToInt().toFloat()
                                drawRect(tier.color(), topLeft = Offset(start, 0f), size = Size((end - start).coerceAtLeast(0f), size.height))
                            }
                        }
                    }
                    // Spacer after the bar.
                    Box(Modifier.size(slot, barHeight))
                }
                // The outline is aligned to the end of the box, so it sits over the tail of the
                // bar and the spacer.
                if (hole > 0) {
                    Box(
                        Modifier.align(Alignment.CenterEnd).height(zone + barHeight)
                            .width(barWidth * hole.toFloat() / max + stroke * 3f)
                            .border(slot, outline, SlotShape),
                    )
                }
            }
        }
    }
}

// Value row token: color chip + numeric value.
@Composable
private fun SharpnessColorValueItem(value: SharpnessColorValue) {
    Row(horizontalArrangement = Arrangement.spacedBy(2.dp), verticalAlignment = Alignment.CenterVertically) {
        SharpnessSwatch(value.tier)
        Text(
            text = value.value.toString(),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium.numeric,
        )
    }
}

// 10dp color chip; white gets a hairline outline so it stays visible.
@Composable
private fun SharpnessSwatch(tier: SharpnessTier) {
    val outline = MaterialTheme.colorScheme.outline
    Box(
        Modifier.size(SwatchSize).background(tier.color()).then(
            if (tier == SharpnessTier.White) Modifier.border(Dp.Hairline, outline) else Modifier,
        ),
    )
}

private val SwatchSize = 10.dp

// Bracket marker (open on the left) in front of the handicraft values.
@Composable
private fun SharpnessSlotMarker() {
    val outline = MaterialTheme.colorScheme.outline
    val mark = 4.dp
    // The canvas is 14dp wide and 18dp tall, with a 4dp line for the top, right and bottom edges.
    Canvas(Modifier.size(SwatchSize + mark, SwatchSize + mark * 2f)) {
        val line = mark.toPx()
        drawRect(outline, Offset.Zero, Size(size.width, line))
        drawRect(outline, Offset(size.width - line, 0f), Size(line, size.height))
        drawRect(outline, Offset(0f, size.height - line), Size(size.width, line))
    }
}

/**
 * The path has top, right and bottom edges only, so the slot outline stays open on the left where
 * it meets the base sharpness.
 */
private val SlotShape = GenericShape { size, _ ->
    moveTo(0f, 0f)
    lineTo(size.width, 0f)
    lineTo(size.width, size.height)
    lineTo(0f, size.height)
    moveTo(-1f, -1f)
}

// Spoken form of the value rows: one sentence for the gauge and, if present, a labelled one for handicraft.
@Composable
private fun sharpnessSpoken(sharpness: Sharpness, handicraft: Sharpness?): List<String> {
    val rows = valueRows(sharpness, handicraft)
    val listJoiner = rememberDisplayList()
    // Every tier has a label here, so the getValue lookups below cannot fail.
    val labels = SharpnessTier.entries.associateWith { stringResource(it.labelResource()) }
    val handicraftText = stringResource(R.string.sharpness_handicraft)
    // The handicraft sentence is dropped when its row is empty, which leaves only the gauge
    // sentence.
    return listOfNotNull(
        sharpnessSpokenValues(
            rows.gauge.map { labels.getValue(it.tier) to it.value.toString() }, null, listJoiner,
        ),
        rows.handicraft.takeIf { it.isNotEmpty() }?.let { compartment ->
            sharpnessSpokenValues(
                compartment.map { labels.getValue(it.tier) to it.value.toString() },
                handicraftText, listJoiner,
            )
        },
    )
}

// Joins "name value" pairs with the display list, prefixed with [label] when given.
internal fun sharpnessSpokenValues(
    names: List<Pair<String, String>>,
    label: String?,
    displayList: DisplayList,
): String {
    val joined = displayList.join(names.map { it.first + " " + it.second })
    // With a label, the result reads as the label, a colon and a space, then the joined pairs.
    return if (label == null) joined else "$label: $joined"
}
