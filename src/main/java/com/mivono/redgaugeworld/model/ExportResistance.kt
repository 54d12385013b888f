/*
 * Serializable pair of a resistance name and its required minimum value.
 */
package com.mivono.redgaugeworld.model

import kotlinx.serialization.Serializable

@Serializable
data class ExportResistance(val resistance: String, val minimumValue: Int)
