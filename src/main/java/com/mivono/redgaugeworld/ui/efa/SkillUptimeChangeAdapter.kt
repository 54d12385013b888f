/*
 * Lets the view model serve as a (Skill, Double) callback, forwarding each skill's new uptime
 * unchanged.
 */
package com.mivono.redgaugeworld.ui.efa

import com.mivono.redgaugeworld.model.Skill

/** 技能 uptime 变更回调适配器。 */
internal class SkillUptimeChangeAdapter(
    private val viewModel: EFAConfigEditorViewModel,
) : (Skill, Double) -> Unit {

    // 转发技能 uptime 调节
    override fun invoke(skill: Skill, uptime: Double) {
        viewModel.onSkillUptimeChange(skill, uptime)
    }
}
