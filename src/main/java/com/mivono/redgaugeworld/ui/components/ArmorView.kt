/*
 * Renders one armor piece as a header, holding its part icon, localized name and action controls,
 * above an indented block of details. The block shows rarity and any set bonus, then skill levels,
 * optional slots, and defense and resistance. Selection, favorite, exclusion and craft state and
 * callbacks pass unchanged to EquipmentActions, so the caller owns all of that state.
 */
package com.mivono.redgaugeworld.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.mivono.pebble.AdaptiveContentHeader
import com.mivono.redgaugeworld.R
import com.mivono.redgaugeworld.model.Armor
import com.mivono.redgaugeworld.model.SlotGroup

/**
 * The default selectionLabel is read with stringResource, which works because defaults of a
 * composable function are evaluated in composable scope.
 */
@Composable
fun ArmorView(
    armor: Armor,
    modifier: Modifier = Modifier,
    slotGroup: SlotGroup? = null,
    showSlots: Boolean = true,
    isSelected: Boolean? = null,
    onToggleSelected: (() -> Unit)? = null,
    isFavorite: Boolean = false,
    onToggleFavorite: (() -> Unit)? = null,
    isExcluded: Boolean = false,
    onToggleExcluded: (() -> Unit)? = null,
    onCraftClick: (() -> Unit)? = null,
    selectionLabel: String = stringResource(R.string.common_selected),
) {
    // Zero spacing keeps the header and the details block flush.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(0.dp),
    ) {
        AdaptiveContentHeader(
            title = armor.localizedName,
            leading = {
                ArmorPartIcon(part = armor.part, size = 24.dp)
            },
            trailing = {
                EquipmentActions(
                    name = armor.localizedName,
                    selectionLabel = selectionLabel,
                    isSelected = isSelected,
                    onToggleSelected = onToggleSelected,
                    isFavorite = isFavorite,
                    onToggleFavorite = onToggleFavorite,
                    isExcluded = isExcluded,
                    onToggleExcluded = onToggleExcluded,
                    onCraftClick = onCraftClick,
                )
            },
        )
        // The 32dp start padding indents every detail row under the header.
        Column(
            modifier = Modifier.padding(start = 32.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            // Rarity and set bonus wrap onto extra lines when width runs short, spaced 8dp across
            // and 4dp down.
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                RarityView(rarity = armor.rarity, modifier = Modifier.align(Alignment.CenterVertically))
                // Armor without a set bonus shows only the rarity here.
                armor.setBonus?.let { setBonus ->
                    BonusNameView(name = setBonus.localizedName)
                }
            }

            // Each skill level gets its own row, in list order; an empty list adds none.
            armor.skills.forEach { level ->
                SkillLevelView(skillLevel = level)
            }

            // With showSlots false no slot row is drawn, even when a slotGroup is given.
            if (showSlots) {
                // A given slot group takes precedence over the armor's own slots
                if (slotGroup != null) {
                    SlotRow(slots = slotGroup)
                } else {
                    SlotRow(slots = armor.slots)
                }
            }

            DefenseResistanceRow(armor = armor)
        }
    }
}
