package com.mivono.redgaugeworld.engine

import com.mivono.redgaugeworld.model.Inventory
import com.mivono.redgaugeworld.model.Loadout
import com.mivono.redgaugeworld.model.Search

/**
 * loadout 求解引擎的统一接口。
 */
interface SearchEngine {
    /**
     * [onProgress] 在搜索过程中以一个整数报告进度，只用于进度显示；
     * 只有最终返回的方案集才算结果。
     *
     * [shouldStop] 在搜索过程中被轮询；一旦返回 true，引擎就应提前结束并
     * 返回目前已找到的方案。
     */
    suspend fun search(
        search: Search,
        inventory: Inventory,
        hasEFAConfig: Boolean = false,
        onProgress: (Int) -> Unit = {},
        shouldStop: () -> Boolean = { false },
    ): List<Loadout>
}
