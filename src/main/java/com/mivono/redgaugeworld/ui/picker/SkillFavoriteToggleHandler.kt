/*
 * No-argument callback that calls toggleFavorite with the name of the skill fixed at construction.
 */
package com.mivono.redgaugeworld.ui.picker

import com.mivono.redgaugeworld.model.Skill

internal class SkillFavoriteToggleHandler(
    private val viewModel: SkillLevelPickerViewModel,
    private val skill: Skill,
) : () -> Unit {
    override operator fun invoke() {
        viewModel.toggleFavorite(skill.name)
    }
}
