/*
 * Selects the monster list criterion: an element hitzone type or a status weakness.
 */
package com.mivono.redgaugeworld.ui.monster

import com.mivono.redgaugeworld.model.MonsterStatus

sealed interface MonsterFilter {
    data class Hitzone(val type: HitzoneFilterType) : MonsterFilter
    data class Status(val status: MonsterStatus) : MonsterFilter
}
