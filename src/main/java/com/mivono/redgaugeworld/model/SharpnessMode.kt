package com.mivono.redgaugeworld.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * How an EFA config picks the sharpness of its hits. Peak uses one tier; a null tier means the
 * weapon's highest tier (with handicraft). Average spreads count hits over the gauge from its top.
 * Serialized with a "type" field of "peak" or "average".
 */
@Serializable
@JsonClassDiscriminator("type")
sealed interface SharpnessMode {
    @Serializable
    @SerialName("peak")
    data class Peak(val tier: SharpnessTier? = null) : SharpnessMode

    @Serializable
    @SerialName("average")
    data class Average(val count: Int) : SharpnessMode
}
