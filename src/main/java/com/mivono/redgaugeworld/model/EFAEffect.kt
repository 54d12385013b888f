package com.mivono.redgaugeworld.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One effect of a skill level or an item on the EFA calculation, decoded from the effects columns
 * of the game data (skill_effect, skill_weapon_type_effect, item_effect). Each column holds a JSON
 * array of objects:
 *
 * ```
 * [{"type": "attack", "value": 9}, {"type": "affinity", "value": 15, "condition": "weak_point"}]
 * ```
 *
 * - `type` (required): what the value changes.
 *   - `attack`: flat true raw, summed.
 *   - `attack_multiplier`: factor on true raw (1.1 is +10%), multiplied together.
 *   - `affinity`: affinity in percentage points, summed.
 *   - `element`: flat true element (already divided by 10), summed.
 *   - `element_multiplier`: factor on true element, multiplied together.
 *   - `critical_damage`: added to the raw critical multiplier (base 1.25).
 *   - `critical_element`: added to the element critical multiplier (base 1.0).
 *   - `handicraft`: sharpness points added at the top of the gauge.
 * - `value` (required): a JSON number.
 * - `condition` (optional; absent means always): `weak_point` when the hit's physical hitzone
 *   reaches GameDatabase.physicalHitzoneThreshold, `element_weak_point` when the element hitzone
 *   reaches GameDatabase.elementHitzoneThreshold, `wounded` when the target is a wounded part.
 * - `element` (optional; absent means any): a WeaponElement raw value; the effect applies only to
 *   weapons of that element.
 *
 * True raw is (base × attack_multiplier factors) + attack values, and true element likewise.
 * A skill's effects are weighted by its uptime in the EFA config.
 */
@Serializable
data class EFAEffect(
    val type: Type,
    val value: Double,
    val condition: Condition? = null,
    val element: WeaponElement? = null,
) {
    @Serializable
    enum class Type {
        @SerialName("attack") Attack,
        @SerialName("attack_multiplier") AttackMultiplier,
        @SerialName("affinity") Affinity,
        @SerialName("element") Element,
        @SerialName("element_multiplier") ElementMultiplier,
        @SerialName("critical_damage") CriticalDamage,
        @SerialName("critical_element") CriticalElement,
        @SerialName("handicraft") Handicraft,
    }

    @Serializable
    enum class Condition {
        @SerialName("weak_point") WeakPoint,
        @SerialName("element_weak_point") ElementWeakPoint,
        @SerialName("wounded") Wounded,
    }
}
