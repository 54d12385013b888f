package com.mivono.redgaugeworld.engine

/**
 * Drops the fraction toward zero, so 12.9 becomes 12.0.
 */
private fun truncate(value: Double): Double = value.toInt().toDouble()
