package com.mivono.redgaugeworld.data.game

import com.mivono.redgaugeworld.model.QuestRank

/** モンスター素材ドロップ1件（ランク＋条件＋確率） */
data class MonsterDrop(val monsterName: String, val rank: QuestRank, val conditionName: String, val chance: Int)
