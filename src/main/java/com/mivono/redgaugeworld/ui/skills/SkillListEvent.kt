package com.mivono.redgaugeworld.ui.skills

import com.mivono.redgaugeworld.model.AppError

/** One-off events of the skill list, collected by the screen. */
sealed interface SkillListEvent {
    /** A failed write; shown in the snackbar. */
    data class ShowError(val error: AppError) : SkillListEvent

    /** Open the detail of the skill [name]. */
    data class NavigateToSkill(val name: String) : SkillListEvent
}
