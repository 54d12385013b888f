/*
 * Renders a monster's hitzone values as a table with a fixed part-name column and eight value
 * columns, plus a labeled toggle for the tenderized state. HitzoneTable measures the widest part
 * name and the widest displayed value once per input change, then sizes every header and data cell
 * from those widths so all rows line up. The header row and each data row each put their value
 * cells in a horizontal scroller that shares one scroll state, so they scroll together while part
 * names stay in place. When onSelect is supplied, rows become radio-style selectable items with a
 * check mark on the row whose part name matches selectedPartName.
 */
package com.mivono.redgaugeworld.ui.components

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Check
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp

import com.mivono.pebble.Toggle
import com.mivono.redgaugeworld.R
import com.mivono.redgaugeworld.model.MonsterHitzone
import com.mivono.redgaugeworld.model.tenderizedHitzone
import com.mivono.redgaugeworld.ui.theme.numeric

import kotlin.math.ceil

@Composable
fun TenderizedToggle(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    // Wraps the shared Toggle with the tenderized label so callers only supply the state and its
    // change handler.
    Toggle(stringResource(R.string.efa_tenderized), checked, onCheckedChange)
}

@Composable
fun HitzoneTable(
    hitzones: List<MonsterHitzone>,
    physicalThreshold: Int,
    elementThreshold: Int,
    tenderized: Boolean,
    modifier: Modifier = Modifier,
    selectedPartName: String? = null,
    onSelect: ((MonsterHitzone) -> Unit)? = null
) {
    val textStyle = MaterialTheme.typography.bodyLarge
    val numericTextStyle = textStyle.numeric.copy(fontWeight = FontWeight.Bold)
    val textMeasurer = rememberTextMeasurer()
    val density = LocalDensity.current
    // The 32dp reserved here equals the 8dp spacing plus the 24dp check box that each selectable
    // row adds beside the part name.
    val selectableColumnWidth = if (onSelect == null) 0.dp else 32.dp
    // Part column fits the widest part name, value columns fit the widest displayed value
    val columns = remember(
        hitzones,
        tenderized,
        textStyle,
        numericTextStyle,
        textMeasurer,
        density,
        selectableColumnWidth
    ) {
        // Uses the minimum intrinsic width, so a multi-word name may wrap rather than stretch the
        // column; an empty list yields 0f and falls back to the 132dp floor.
        val partWidth =
            hitzones.maxOfOrNull {
                textMeasurer.measure(it.localizedPartName, textStyle).multiParagraph.intrinsics.minIntrinsicWidth
            } ?: 0f
        // Only sever, blunt and shot are converted when tenderized, which matches the first three
        // columns shown in each row.
        val valueWidth = hitzones.flatMap {
            listOf(
                it.sever,
                it.blunt,
                it.shot
            ).map { value -> if (tenderized) tenderizedHitzone(value) else value } + listOf(
                it.fire,
                it.water,
                it.ice,
                it.thunder,
                it.dragon
            )
        }.maxOfOrNull {
            // Width is in pixels; an empty list gives 0 and the column falls back to 52dp.
            textMeasurer.measure(it.toString(), numericTextStyle, maxLines = 1).size.width
        } ?: 0
        // The part pixel width is rounded up before the dp conversion so the text never clips. As
        // an example, a 30px value at density 2 gives 15dp + 16dp = 31dp, so the 52dp minimum
        // wins.
        HitzoneColumns(
            part = maxOf(132.dp, with(density) { ceil(partWidth).toInt().toDp() } + selectableColumnWidth),
            value = maxOf(52.dp, with(density) { valueWidth.toDp() } + 16.dp)
        )
    }
    // Order must match the value list built for each row, because each cell looks up its
    // accessibility label in this list by index.
    val headers = listOf(
        R.drawable.ic_great_sword to R.string.hitzone_sever,
        R.drawable.ic_hammer to R.string.hitzone_blunt,
        R.drawable.ic_bow to R.string.hitzone_shot,
        R.drawable.ic_fire to R.string.hitzone_fire,
        R.drawable.ic_water to R.string.hitzone_water,
        R.drawable.ic_ice to R.string.hitzone_ice,
        R.drawable.ic_thunder to R.string.hitzone_thunder,
        R.drawable.ic_dragon to R.string.hitzone_dragon
    )
    // One state is shared by the header and all rows, which keeps every value column aligned
    // during horizontal scrolling.
    val scrollState = rememberScrollState()

    // The selectable group is added only in selection mode, so screen readers treat the rows as
    // one set of choices.
    Column(
        modifier = modifier.then(if (onSelect == null) Modifier else Modifier.selectableGroup())
    ) {
        Row(
            modifier = Modifier.heightIn(min = 40.dp).padding(vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                stringResource(R.string.common_part),
                modifier = Modifier.padding(start = 16.dp).width(columns.part),
                style = MaterialTheme.typography.titleSmall
            )
            Row(modifier = Modifier.horizontalScroll(scrollState).padding(end = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                headers.forEach { (icon, label) ->
                    Box(modifier = Modifier.width(columns.value), contentAlignment = Alignment.Center) {
                        AppAssetIcon(icon, size = 22.dp, contentDescription = stringResource(label))
                    }
                }
            }
        }
        HorizontalDivider()

        hitzones.forEach { hitzone ->
            val selected = hitzone.partName == selectedPartName
            // Without onSelect, rows have no click or selection semantics.
            val selectionModifier = if (onSelect == null) {
                Modifier
            } else {
                // The click lambda is remembered per hitzone and onSelect, so recomposition does
                // not pass a new lambda to selectable.
                val onClick = remember(hitzone, onSelect) { { onSelect(hitzone) } }
                Modifier.selectable(
                    selected = selected,
                    role = Role.RadioButton,
                    onClick = onClick
                )
            }
            // Selectable rows get a taller 56dp minimum height to give a larger touch target than
            // the 44dp display rows.
            Row(
                modifier = selectionModifier
                    .heightIn(min = if (onSelect == null) 44.dp else 56.dp)
                    .padding(vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    modifier = Modifier.padding(start = 16.dp).width(columns.part),
                    horizontalArrangement = Arrangement.spacedBy(if (onSelect == null) 0.dp else 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The weight lets the name fill whatever part width is left after the check
                    // box.
                    Text(hitzone.localizedPartName, modifier = Modifier.weight(1f), style = textStyle)
                    if (onSelect != null) {
                        Box(modifier = Modifier.size(24.dp), contentAlignment = Alignment.Center) {
                            if (selected) {
                                // There is no description because the selectable modifier already
                                // reports the selected state.
                                Icon(
                                    imageVector = Icons.Outlined.Check,
                                    contentDescription = null,
                                    tint = MaterialTheme.colorScheme.primary
                                )
                            }
                        }
                    }
                }
                Row(modifier = Modifier.horizontalScroll(scrollState).padding(end = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                    listOf(
                        hitzone.sever,
                        hitzone.blunt,
                        hitzone.shot,
                        hitzone.fire,
                        hitzone.water,
                        hitzone.ice,
                        hitzone.thunder,
                        hitzone.dragon
                    ).forEachIndexed { index, value ->
                        val displayValue = if (tenderized && index < 3) tenderizedHitzone(value) else value
                        val label = stringResource(headers[index].second)
                        // The description uses the label and the displayed value. The tenderized
                        // value is announced, not the raw one.
                        val semanticValue = remember<SemanticsPropertyReceiver.() -> Unit>(label, displayValue) {
                            {
                                contentDescription = "$label: $displayValue"
                            }
                        }
                        // The raw value and the tenderized flag are passed on, and the cell does
                        // its own conversion. Indices 0 to 2 are compared against the physical
                        // threshold and all others against the element threshold. The cell's own
                        // semantics are replaced with the single "label: value" description.
                        HitzoneValueText(
                            value = value,
                            weaknessThreshold = if (index < 3) physicalThreshold else elementThreshold,
                            modifier = Modifier.width(columns.value).clearAndSetSemantics(semanticValue),
                            tenderized = tenderized && index < 3,
                            style = textStyle
                        )
                    }
                }
            }
            // A divider follows every row, including the last.
            HorizontalDivider()
        }
    }
}
