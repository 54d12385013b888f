/*
 * Builds the content lambda for each row of a lazy list of skills. Each time a row composes, it
 * reads the current UI state and draws a picker row followed by a divider. Level choices are
 * written into a shared snapshot map, and the whole map is then copied into the parent saved-state
 * handle under selectedSkillsKey. Favorite toggles go to the view model.
 */
package com.mivono.redgaugeworld.ui.picker

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.SavedStateHandle

import com.mivono.redgaugeworld.model.Skill

/**
 * Returns a lambda rather than composing anything itself. The index must fall within items. A
 * skill with no entry in selections shows level 0, and maxLevel is null when skillSlotLevels has
 * no entry for it.
 */
fun skillLevelItemContent(
    items: List<Skill>
    , selections: SnapshotStateMap<String, Pair<String, Int>>
    , parentHandle: SavedStateHandle
    , viewModel: SkillLevelPickerViewModel
    , uiStateDelegate: State<SkillLevelPickerUiState>
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val uiState by uiStateDelegate
    val skill = items[index]

    val maxLevel = uiState.skillSlotLevels[skill.name]
    val bonusNames = uiState.skillBonusNames[skill.name].orEmpty()
    val selectedLevel = selections[skill.name]?.second ?: 0
    val isFavorite = skill.name in uiState.favoriteNames

    val onLevelSelected = remember(selections, parentHandle, skill) {
        { level: Int ->
            if (level > 0) {
                // Keyed by skill name, so choosing a new level overwrites the old pair instead of
                // adding a second one.
                selections[skill.name] = skill.name to level
            } else {
                // A level of zero or below clears the selection instead of storing it.
                selections.remove(skill.name)
            }
            // Writes a plain copy of the map after every change, so the handle never holds the
            // live snapshot map.
            parentHandle[selectedSkillsKey] = selections.toMap()
        }
    }
    val onToggleFavorite = remember(viewModel, skill) {
        { viewModel.toggleFavorite(skill.name) }
    }

    SkillLevelPickerRow(
        skill,
        maxLevel,
        bonusNames,
        selectedLevel,
        isFavorite,
        onLevelSelected,
        onToggleFavorite
    )
    HorizontalDivider(modifier = Modifier.padding(start = 16.dp))
}
