/*
 * Forwards a selected weapon state id string from the UI to the view model unchanged.
 */
package com.mivono.redgaugeworld.ui.efa

/** 武器状态变更回调适配器。 */
internal class WeaponStateChangeAdapter(
    private val viewModel: EFAConfigEditorViewModel,
) : (String) -> Unit {

    // 转发武器状态变更
    override fun invoke(stateId: String) {
        viewModel.onWeaponStateChange(stateId)
    }
}
