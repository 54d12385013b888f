/*
 * Nine integer hitzone values, each defaulting to zero, which kotlinx.serialization can encode and
 * decode.
 */
package com.mivono.redgaugeworld.model

import kotlinx.serialization.Serializable

@Serializable
data class Hitzones(
    val sever: Int = 0,
    val blunt: Int = 0,
    val shot: Int = 0,
    val fire: Int = 0,
    val water: Int = 0,
    val ice: Int = 0,
    val thunder: Int = 0,
    val dragon: Int = 0,
    val stun: Int = 0
)
