/*
 * Pairs bonus names with lowercased skill-name keys.
 */
package com.mivono.redgaugeworld.ui.inventory

import java.util.Locale

internal data class BonusNames(
    val names: List<String>,
    val skillNames: List<String>
) {
    /**
     * Locale.ROOT keeps casing locale-independent; duplicates collapse.
     */
    val skillKeys: Set<String> = skillNames.mapTo(HashSet()) { skill ->
        skill.lowercase(Locale.ROOT)
    }
}
