/*
 * Pairs a monster name with a status, its localized label and a level.
 */
package com.mivono.redgaugeworld.model

data class MonsterWeakness(
    val monsterName: String,
    val status: MonsterStatus,
    val localizedStatusName: String,
    val level: Int,
)
