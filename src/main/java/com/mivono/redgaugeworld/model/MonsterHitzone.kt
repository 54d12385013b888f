/*
 * One monster part's values per attack type and element, linked to its monster by name; stun
 * defaults to zero.
 */
package com.mivono.redgaugeworld.model

data class MonsterHitzone(
    val monsterName: String,
    val partName: String,
    val localizedPartName: String,
    val sever: Int,
    val blunt: Int,
    val shot: Int,
    val fire: Int,
    val water: Int,
    val ice: Int,
    val thunder: Int,
    val dragon: Int,
    val stun: Int = 0,
)
