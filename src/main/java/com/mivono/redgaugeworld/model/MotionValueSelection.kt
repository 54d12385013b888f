/*
 * Serializable choice of motion value, either a named move or a custom number; its JSON form
 * carries a "type" field of "move" or "custom" that picks the subtype.
 */
package com.mivono.redgaugeworld.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@JsonClassDiscriminator("type")
sealed interface MotionValueSelection {
    /**
     * Both subtypes expose value, so callers can read it without checking which kind was chosen.
     */
    val value: Int

    @Serializable
    @SerialName("move")
    data class Move(
        val name: String,
        override val value: Int
    ) : MotionValueSelection

    @Serializable
    @SerialName("custom")
    data class Custom(
        override val value: Int
    ) : MotionValueSelection
}
