package com.mivono.redgaugeworld.data.game

import com.mivono.redgaugeworld.model.Quest

/** 出現クエストと討伐目標かどうか / A quest appearance and whether it is the target */
data class QuestAppearance(val quest: Quest, val isTarget: Boolean)
