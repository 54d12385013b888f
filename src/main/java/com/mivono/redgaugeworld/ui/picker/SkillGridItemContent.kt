/*
 * Renders one skill of a lazy grid as a CatalogCard holding a SkillLevelPickerRow. The level shown
 * comes from the shared selections map, keyed by skill name. Both the card click and the row's
 * level control write through setSkillLevel with the parent SavedStateHandle. Slot levels, bonus
 * names and favorites are read from uiState on each composition.
 */
package com.mivono.redgaugeworld.ui.picker

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.lifecycle.SavedStateHandle
import com.mivono.redgaugeworld.model.Skill
import com.mivono.redgaugeworld.ui.components.CatalogCard
import kotlin.Pair

internal class SkillGridItemContent(
    private val items: List<Skill>,
    private val selections: SnapshotStateMap<String, Pair<Skill, Int>>,
    private val parentHandle: SavedStateHandle,
    private val viewModel: SkillLevelPickerViewModel,
    private val uiState: State<SkillLevelPickerUiState>,
) {
    @Composable
    operator fun invoke(
        scope: LazyGridItemScope,
        index: Int,
    ) {
        val skill = items[index]
        // A skill with no entry in selections shows level 0, and the Skill stored in the pair is
        // ignored in favour of the grid's own skill.
        val (_, level) = selections[skill.name] ?: (skill to 0)
        CatalogCard(
            onCardClick = {
                // Clicking the card steps the level up and wraps back to 0 after the maximum.
                val nextLevel =
                    if (level == skill.maxLevel) {
                        // With maxLevel 3, clicks run 0, 1, 2, 3, 0; a stored level above the
                        // maximum, such as 5, takes the else branch and becomes 3, not 0.
                        0
                    } else {
                        (level + 1).coerceAtMost(skill.maxLevel)
                    }
                setSkillLevel(selections, parentHandle, skill, nextLevel)
            },
            header = {
                run {
                    // A missing slot level is passed on as null, while missing bonus charm names
                    // become an empty list.
                    SkillLevelPickerRow(
                        skill = skill,
                        slotLevel = uiState.value.skillSlotLevels[skill.name],
                        bonusCharmNames = uiState.value.skillBonusNames[skill.name] ?: emptyList(),
                        level = level,
                        isFavorite = uiState.value.favoriteNames.contains(skill.name),
                        onLevelChange = { setSkillLevel(selections, parentHandle, skill, it) },
                        onFavoriteToggle = { viewModel.onFavoriteToggle(skill.name) },
                        horizontalPadding = true,
                    )
                }
            },
        )
    }
}
