/*
 * Level callback bound to one skill: each new level is forwarded unchanged to setSkillLevel, along
 * with the shared selections map and the parent SavedStateHandle.
 */
package com.mivono.redgaugeworld.ui.picker

import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.lifecycle.SavedStateHandle
import com.mivono.redgaugeworld.model.Skill
import kotlin.Pair

internal class SkillLevelChangeHandler(
    private val skill: Skill,
    private val selections: SnapshotStateMap<String, Pair<Skill, Int>>,
    private val parentHandle: SavedStateHandle,
) : (Int) -> Unit {
    override operator fun invoke(newLevel: Int) {
        setSkillLevel(selections, parentHandle, skill, newLevel)
    }
}
