/*
 * Acts as a function-typed callback that hands each chosen weapon type to the view model's change
 * handler.
 */
package com.mivono.redgaugeworld.ui.efa

import com.mivono.redgaugeworld.model.WeaponType

/** 武器类型变更回调适配器。 */
internal class WeaponTypeChangeAdapter(
    private val viewModel: EFAConfigEditorViewModel,
) : (WeaponType) -> Unit {

    // 转发武器类型变更
    override fun invoke(type: WeaponType) {
        viewModel.onWeaponTypeChange(type)
    }
}
