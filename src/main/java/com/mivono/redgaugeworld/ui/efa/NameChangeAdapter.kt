/*
 * Passes each typed name from the editor UI straight to the view model.
 */
package com.mivono.redgaugeworld.ui.efa

/** 名称变更回调适配器。 */
internal class NameChangeAdapter(
    private val viewModel: EFAConfigEditorViewModel,
) : (String) -> Unit {

    // 转发名称变更
    override fun invoke(name: String) {
        viewModel.onNameChange(name)
    }
}
