/*
 * Shows a charm as a header with its localized name and action controls, followed by a list of its
 * skill levels. The caller supplies all selection, favorite and exclusion state and every
 * callback, and this composable holds no state of its own. The header passes these values
 * unchanged to EquipmentActions, along with the label and the charm name.
 */
package com.mivono.redgaugeworld.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.mivono.pebble.AdaptiveContentHeader
import com.mivono.redgaugeworld.R
import com.mivono.redgaugeworld.model.Charm

/**
 * The default selectionLabel calls stringResource, which works here because default arguments of a
 * composable are evaluated in composition.
 */
@Composable
fun CharmView(
    charm: Charm,
    modifier: Modifier = Modifier,
    isSelected: Boolean? = null,
    onToggleSelected: (() -> Unit)? = null,
    isFavorite: Boolean = false,
    onToggleFavorite: (() -> Unit)? = null,
    isExcluded: Boolean = false,
    onToggleExcluded: (() -> Unit)? = null,
    onCraftClick: (() -> Unit)? = null,
    selectionLabel: String = stringResource(R.string.common_selected)
) {
    // Zero spacing keeps the header flush against the skill list, while the inner column spaces
    // each skill 4.dp apart.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(0.dp)
    ) {
        AdaptiveContentHeader(
            title = charm.localizedName,
            trailing = {
                EquipmentActions(
                    selectionLabel = selectionLabel,
                    name = charm.localizedName,
                    isSelected = isSelected,
                    onToggleSelected = onToggleSelected,
                    isFavorite = isFavorite,
                    onToggleFavorite = onToggleFavorite,
                    isExcluded = isExcluded,
                    onToggleExcluded = onToggleExcluded,
                    onCraftClick = onCraftClick
                )
            }
        )
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            // A charm with no skills shows only the header.
            charm.skills.forEach { skill ->
                SkillLevelView(
                    skillLevel = skill
                )
            }
        }
    }
}
