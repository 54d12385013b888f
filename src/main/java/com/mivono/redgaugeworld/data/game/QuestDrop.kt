package com.mivono.redgaugeworld.data.game

import com.mivono.redgaugeworld.model.Quest

/** 入手手段（クエスト報酬） / Acquisition: quest rewards */
data class QuestDrop(val quest: Quest, val chance: Int)
