/*
 * Shows an armor piece's defense and elemental resistances as icon-and-number chips in a wrapping
 * FlowRow. The Armor overload only unpacks its fields into the general overload. That overload
 * builds the chips in a fixed order: defense first, then fire, water, ice, thunder and dragon.
 * Each chip is collapsed into one accessibility node that reads its label and value together.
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.mivono.redgaugeworld.R
import com.mivono.redgaugeworld.model.Armor
import com.mivono.redgaugeworld.model.ResistanceType
import com.mivono.redgaugeworld.ui.theme.numeric

/** An armor piece's defense and its five resistances. */
@Composable
fun DefenseResistanceRow(armor: Armor, modifier: Modifier = Modifier) {
    DefenseResistanceRow(
        defense = armor.defense,
        fireResistance = armor.fireResistance,
        waterResistance = armor.waterResistance,
        iceResistance = armor.iceResistance,
        thunderResistance = armor.thunderResistance,
        dragonResistance = armor.dragonResistance,
        modifier = modifier,
    )
}

/** Defense and the five resistances, each after its icon, wrapping when space runs out. */
@Composable
fun DefenseResistanceRow(
    defense: Int,
    fireResistance: Int,
    waterResistance: Int,
    iceResistance: Int,
    thunderResistance: Int,
    dragonResistance: Int,
    modifier: Modifier = Modifier,
    iconSize: Dp = 16.dp,
    style: TextStyle = MaterialTheme.typography.bodyMedium,
) {
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // Defense has a fixed drawable and label, while each resistance gets both from its
        // ResistanceType through iconRes() and labelRes().
        DefenseValue(R.drawable.ic_defense, stringResource(R.string.augment_defense), defense, iconSize, style)
        // The chips follow this list's order, so reordering the pairs reorders the row on screen.
        listOf(
            ResistanceType.Fire to fireResistance,
            ResistanceType.Water to waterResistance,
            ResistanceType.Ice to iceResistance,
            ResistanceType.Thunder to thunderResistance,
            ResistanceType.Dragon to dragonResistance,
        ).forEach { (type, value) ->
            DefenseValue(type.iconRes(), stringResource(type.labelRes()), value, iconSize, style)
        }
    }
}

@Composable
private fun DefenseValue(iconRes: Int, label: String, value: Int, iconSize: Dp, style: TextStyle) {
    // clearAndSetSemantics drops the icon's and text's own semantics. A screen reader therefore
    // hears one phrase per chip, such as a label "Fire" and value 3 read as "Fire: 3".
    Row(
        modifier = Modifier.clearAndSetSemantics { contentDescription = "$label: $value" },
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AppAssetIcon(iconRes, size = iconSize)
        // Digits use the theme's numeric variant of the passed style, and the colour is fixed to
        // onSurface whatever style the caller gives.
        Text(text = value.toString(), color = MaterialTheme.colorScheme.onSurface, style = style.numeric)
    }
}
