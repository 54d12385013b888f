package com.mivono.redgaugeworld.ui.picker

/**
 * Passes each switch value unchanged to setShowRecommended.
 */
internal class RecommendedToggleHandler(
    private val viewModel: SkillLevelPickerViewModel,
) : (Boolean) -> Unit {
    override operator fun invoke(value: Boolean) {
        viewModel.setShowRecommended(value)
    }
}
