package com.mivono.redgaugeworld.ui.picker

import com.mivono.redgaugeworld.model.AppError

/**
 * One-off events of the skill level picker, shown by the screen as inline errors.
 */
sealed interface SkillLevelPickerEvent {
    data class ShowError(val error: AppError) : SkillLevelPickerEvent

    /** The picker was left before the silent seal was ready. */
    data object ExitWithoutSealYet : SkillLevelPickerEvent
}
