/*
 * Renders a weapon's stats as a wrapping row of icon-and-text chips, spaced 8dp across and 4dp
 * between lines. The attack chip is always drawn. Element, affinity, defense bonus and elderseal
 * chips appear only when the weapon has a non-default value for them. Each chip is drawn by
 * WeaponStatView, and StatParenthesis adds bracket glyphs around a hidden element. The optional
 * gameDb only supplies the element's display name.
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
import androidx.compose.ui.unit.dp
import com.mivono.redgaugeworld.R
import com.mivono.redgaugeworld.data.game.GameDatabase
import com.mivono.redgaugeworld.model.Weapon
import com.mivono.redgaugeworld.model.WeaponElderseal
import java.text.NumberFormat

@Composable
fun WeaponStatsView(
    weapon: Weapon,
    modifier: Modifier = Modifier,
    gameDb: GameDatabase? = null,
) {
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        WeaponStatView(
            iconRes = R.drawable.ic_attack,
            text = weapon.attack.toString(),
            desc = stringResource(R.string.augment_attack),
        )
        // The element chip appears only when iconResOrNull yields a resource. The inner Row has
        // zero spacing, so the parentheses sit flush against the chip.
        weapon.element.iconResOrNull()?.let { res ->
            Row(
                horizontalArrangement = Arrangement.spacedBy(0.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Hidden elements are shown wrapped in parentheses
                if (weapon.elementHidden) {
                    StatParenthesis("(")
                }
                // Uses the generic element/status label when gameDb is absent or displayName
                // returns null.
                WeaponStatView(
                    iconRes = res,
                    text = weapon.elementValue.toString(),
                    desc = gameDb?.displayName(weapon.element) ?: stringResource(R.string.augment_element_status),
                )
                if (weapon.elementHidden) {
                    StatParenthesis(")")
                }
            }
        }
        if (weapon.affinity != 0) {
            // Affinity holds a whole percentage, so it is divided by 100 for the percent
            // formatter. For example, 15 becomes 0.15 and shows as "15%" in an English locale, and
            // -20 shows as "-20%".
            WeaponStatView(
                iconRes = R.drawable.ic_affinity,
                text = NumberFormat.getPercentInstance().format(weapon.affinity / 100.0),
                desc = stringResource(R.string.augment_affinity),
            )
        }

        if (weapon.defenseBonus != 0) {
            WeaponStatView(
                iconRes = R.drawable.ic_defense,
                text = weapon.defenseBonus.toString(),
                desc = stringResource(R.string.augment_defense),
            )
        }

        if (weapon.elderseal != WeaponElderseal.None) {
            WeaponStatView(
                iconRes = R.drawable.ic_elderseal,
                text = when (weapon.elderseal) {
                    // This branch only makes the when exhaustive, because the enclosing if already
                    // excludes None.
                    WeaponElderseal.None -> ""
                    WeaponElderseal.Low -> stringResource(R.string.elderseal_low)
                    WeaponElderseal.Average -> stringResource(R.string.elderseal_average)
                    WeaponElderseal.High -> stringResource(R.string.elderseal_high)
                },
                desc = stringResource(R.string.inventory_filter_elderseal),
            )
        }
    }
}

/**
 * Draws a plain bracket glyph beside the element chip, in the theme's onSurface color and
 * bodyMedium style.
 */
@Composable
private fun StatParenthesis(text: String) {
    Text(
        text = text,
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.bodyMedium,
    )
}
