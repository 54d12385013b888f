/*
 * Keeps the last loadout and its grouped form, and regroups only when a different instance,
 * including null, is passed.
 */
package com.mivono.redgaugeworld.model

class DecorationGroupingCache {
    private var source: Loadout? = null
    private var grouped: Loadout? = null

    fun get(loadout: Loadout?): Loadout? {
        // 按引用判断是否需要重新分组
        if (loadout !== source) {
            source = loadout
            grouped = loadout?.groupedDecorations()
        }
        return grouped
    }
}
