package com.mivono.redgaugeworld.ui.efa

/** 道具族选择回调适配器。 */
internal class ItemFamilySelectedAdapter(
    private val viewModel: EFAConfigEditorViewModel,
) : (List<String>, String?) -> Unit {

    // 转发道具族选择结果
    override fun invoke(names: List<String>, selectedName: String?) {
        // selectedName may be null; both values pass through unchanged.
        viewModel.onItemFamilySelected(names, selectedName)
    }
}
