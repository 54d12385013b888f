package com.mivono.redgaugeworld.ui.efa

/** What a config list row shows beside the weapon type: the motion value and the target part. */
data class EFAConfigSummary(
    val motionValue: String?,
    val target: HitzoneSummary?,
)

sealed interface HitzoneSummary {
    /** A monster part, as "monster (part)". */
    data class Text(val value: String) : HitzoneSummary

    /** Custom hitzone values. */
    data object Custom : HitzoneSummary

    data object NotSet : HitzoneSummary
}
