/*
 * Shows rarity as one label-sized text: the localized rarity word, a space, then the number.
 */
package com.mivono.redgaugeworld.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.mivono.redgaugeworld.R
import com.mivono.redgaugeworld.ui.theme.numeric

/** An item's rarity, as "Rarity 8". */
@Composable
fun RarityView(rarity: Int, modifier: Modifier = Modifier) {
    // Plain concatenation fixes the word-then-number order in every locale.
    Text(
        text = stringResource(R.string.inventory_rarity) + " " + rarity,
        modifier = modifier,
        style = MaterialTheme.typography.labelLarge.numeric,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
    )
}
