/*
 * Five elemental resistance kinds, serialized under their enum names.
 */
package com.mivono.redgaugeworld.model

import kotlinx.serialization.Serializable

@Serializable
enum class ResistanceType {
    Fire,
    Water,
    Ice,
    Thunder,
    Dragon,
}
