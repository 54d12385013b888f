/*
 * Scores compare by activated bonus levels first, falling back to ordinary levels only on ties.
 */
package com.mivono.redgaugeworld.model

/**
 * Ordering score for an extra-skill candidate.
 *
 * Bonus levels dominate ordinary levels.
 */
data class ExtraSkillScore(
    val activatedBonusLevels: Int,
    val ordinaryLevels: Int,
) : Comparable<ExtraSkillScore> {

    companion object {
        val Zero = ExtraSkillScore(
            activatedBonusLevels = 0,
            ordinaryLevels = 0,
        )
    }

    /**
     * Fields are compared in order and the first difference decides, so (1, 0) outranks (0, 5),
     * while (1, 2) outranks (1, 1).
     */
    override fun compareTo(other: ExtraSkillScore): Int =
        compareValuesBy(
            this,
            other,
            ExtraSkillScore::activatedBonusLevels,
            ExtraSkillScore::ordinaryLevels,
        )
}
