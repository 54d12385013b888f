/*
 * Renders one decoration as a header with its name and a slot-level icon, followed by an indented
 * list of its skills. The header's trailing area shows the optional craft content, then a favorite
 * toggle, then the optional trailing content, in that order.
 */
package com.mivono.redgaugeworld.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.mivono.pebble.AdaptiveContentHeader
import com.mivono.redgaugeworld.R
import com.mivono.redgaugeworld.model.Decoration

@Composable
fun DecorationView(
    decoration: Decoration,
    modifier: Modifier = Modifier,
    isFavorite: Boolean = false,
    onToggleFavorite: (() -> Unit)? = null,
    trailingContent: (@Composable () -> Unit)? = null,
    craftContent: (@Composable () -> Unit)? = null
) {
    // The outer column has 0dp spacing, so the skill list sits directly under the header.
    Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(0.dp)) {
        AdaptiveContentHeader(
            title = decoration.localizedName,
            leading = { DecorationIcon(slotLevel = decoration.slotLevel) },
            trailing = {
                craftContent?.invoke()
                if (onToggleFavorite != null) {
                    // The toggle appears only when onToggleFavorite is non-null; isFavorite alone
                    // never shows it.
                    FavoriteButton(
                        isFavorite,
                        onToggleFavorite,
                        contentDescription = stringResource(if (isFavorite) {
                            // The label names the action a tap would perform, so a current
                            // favorite reads as remove. Appending the decoration name tells
                            // screen-reader users which item each button affects.
                            R.string.action_remove_from_favorites
                        } else {
                            R.string.action_add_to_favorites
                        }) + ": ${decoration.localizedName}"
                    )
                }
                trailingContent?.invoke()
            }
        )
        // A 32dp start padding indents the skills under the header, with 4dp between rows.
        Column(modifier = Modifier.padding(start = 32.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            // An empty skills list leaves this column with no rows.
            decoration.skills.forEach { skill ->
                SkillLevelView(skill)
            }
        }
    }
}
