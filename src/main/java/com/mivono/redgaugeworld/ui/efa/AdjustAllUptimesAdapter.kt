package com.mivono.redgaugeworld.ui.efa

/** 全局 uptime 调节回调适配器。 */
internal class AdjustAllUptimesAdapter(
    private val viewModel: EFAConfigEditorViewModel,
) : (Double) -> Unit {

    // 转发全局 uptime 调节
    override fun invoke(delta: Double) {
        // The delta is forwarded as given; no range check happens here.
        viewModel.onAdjustAllUptimes(delta)
    }
}
