package com.mivono.redgaugeworld.ui.efa

/** 道具启用回调适配器。 */
internal class ItemEnabledAdapter(
    private val viewModel: EFAConfigEditorViewModel,
) : (String, Boolean) -> Unit {

    // 转发道具启用状态变更
    override fun invoke(name: String, enabled: Boolean) {
        // Forwards the item name and flag; unknown names are not filtered here.
        viewModel.onItemEnabled(name, enabled)
    }
}
