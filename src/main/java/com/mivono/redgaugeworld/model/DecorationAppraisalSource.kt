/*
 * Pairs a feystone material with an appraisal chance for a decoration.
 */
package com.mivono.redgaugeworld.model

data class DecorationAppraisalSource(
    val feystone: Material,
    val chance: Double,
)
