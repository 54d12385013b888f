/*
 * Lists the five armor parts, each with an explicit sortOrder.
 */
package com.mivono.redgaugeworld.model

import kotlinx.serialization.Serializable

@Serializable
enum class ArmorPart(val sortOrder: Int) {
    Helm(0),
    Chest(1),
    Arm(2),
    Waist(3),
    Leg(4),
}
