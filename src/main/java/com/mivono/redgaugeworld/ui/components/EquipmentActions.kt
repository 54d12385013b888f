/*
 * Emits a set of optional per-item controls. Each button appears only when its callback is
 * supplied, and the selection switch appears only when isSelected is non-null. Every accessibility
 * label ends with the item name, so a screen reader can tell apart identical controls on different
 * items. No layout container wraps the children, so the caller's Row or other parent decides their
 * arrangement.
 */
package com.mivono.redgaugeworld.ui.components

import androidx.compose.foundation.layout.sizeIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.mivono.pebble.CompactSwitch
import com.mivono.redgaugeworld.R

@Composable
fun EquipmentActions(
    name: String,
    selectionLabel: String,
    isSelected: Boolean?,
    onToggleSelected: (() -> Unit)?,
    isFavorite: Boolean,
    onToggleFavorite: (() -> Unit)?,
    isExcluded: Boolean,
    onToggleExcluded: (() -> Unit)?,
    onCraftClick: (() -> Unit)?
) {
    onCraftClick?.let {
        CraftInfoButton(
            onClick = it,
            contentDescription = stringResource(R.string.craft_recipe) + ": " + name
        )
    }

    onToggleExcluded?.let {
        ExcludeButton(
            isExcluded = isExcluded,
            onClick = it,
            contentDescription = stringResource(R.string.action_exclude_from_search) + ": " + name
        )
    }

    onToggleFavorite?.let {
        FavoriteButton(
            isFavorite = isFavorite,
            onClick = it,
            contentDescription = stringResource(
                if (isFavorite) {
                    R.string.action_remove_from_favorites
                } else {
                    R.string.action_add_to_favorites
                }
            ) + ": " + name
        )
    }

    // Visibility depends only on isSelected. If onToggleSelected is null, the switch still renders
    // but its changes have no effect, because checked stays bound to the caller's value.
    isSelected?.let { selected ->
        CompactSwitch(
            checked = selected,
            onCheckedChange = { onToggleSelected?.invoke() },
            modifier = Modifier
                .sizeIn(minWidth = 48.dp, minHeight = 48.dp)
                .semantics(mergeDescendants = false) {
                    // The caller's selectionLabel is paired with the name. The 48dp minimum above
                    // keeps a standard touch target around the compact switch.
                    contentDescription = selectionLabel + ": " + name
                }
        )
    }
}
