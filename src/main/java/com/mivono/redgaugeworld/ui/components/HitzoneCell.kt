/*
 * Describes a Hitzone value cell as an icon resource with a value and its threshold; Icon is the
 * only variant.
 */
package com.mivono.redgaugeworld.ui.components

import androidx.annotation.DrawableRes

/** What fills the Hitzone triptych value cells. */
internal sealed interface HitzoneCell {
    val iconRes: Int
    val value: Int
    val threshold: Int

    data class Icon(
        @DrawableRes override val iconRes: Int,
        override val value: Int,
        override val threshold: Int,
    ) : HitzoneCell
}
