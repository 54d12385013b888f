/*
 * Maps model enums and slot levels to drawable resource IDs for the UI icons. Each enum mapping is
 * an exhaustive when, so adding an enum constant breaks compilation until a branch is added here.
 * The functions ending in OrNull return null when a value has no icon, so callers must skip
 * drawing the image in that case.
 */
package com.mivono.redgaugeworld.ui.components

import com.mivono.redgaugeworld.R
import com.mivono.redgaugeworld.model.ArmorPart
import com.mivono.redgaugeworld.model.ResistanceType
import com.mivono.redgaugeworld.model.SkillType
import com.mivono.redgaugeworld.model.WeaponElement
import com.mivono.redgaugeworld.model.WeaponType

fun WeaponType.iconRes(): Int = when (this) {
    WeaponType.GreatSword -> R.drawable.ic_great_sword
    WeaponType.LongSword -> R.drawable.ic_long_sword
    WeaponType.SwordAndShield -> R.drawable.ic_sword_and_shield
    WeaponType.DualBlades -> R.drawable.ic_dual_blades
    WeaponType.Hammer -> R.drawable.ic_hammer
    WeaponType.HuntingHorn -> R.drawable.ic_hunting_horn
    WeaponType.Lance -> R.drawable.ic_lance
    WeaponType.Gunlance -> R.drawable.ic_gunlance
    WeaponType.SwitchAxe -> R.drawable.ic_switch_axe
    WeaponType.ChargeBlade -> R.drawable.ic_charge_blade
    WeaponType.InsectGlaive -> R.drawable.ic_insect_glaive
    WeaponType.LightBowgun -> R.drawable.ic_light_bowgun
    WeaponType.HeavyBowgun -> R.drawable.ic_heavy_bowgun
    WeaponType.Bow -> R.drawable.ic_bow
}

fun ArmorPart.iconRes(): Int = when (this) {
    ArmorPart.Helm -> R.drawable.ic_helm
    ArmorPart.Chest -> R.drawable.ic_chest
    ArmorPart.Arm -> R.drawable.ic_arm
    ArmorPart.Waist -> R.drawable.ic_waist
    ArmorPart.Leg -> R.drawable.ic_leg
}

fun ResistanceType.iconRes(): Int = when (this) {
    ResistanceType.Fire -> R.drawable.ic_fire
    ResistanceType.Water -> R.drawable.ic_water
    ResistanceType.Ice -> R.drawable.ic_ice
    ResistanceType.Thunder -> R.drawable.ic_thunder
    ResistanceType.Dragon -> R.drawable.ic_dragon
}

/**
 * None yields null, so callers drawing an element icon must handle that case. The five elemental
 * entries reuse the same drawables as ResistanceType.
 */
fun WeaponElement.iconResOrNull(): Int? = when (this) {
    WeaponElement.None -> null
    WeaponElement.Fire -> R.drawable.ic_fire
    WeaponElement.Water -> R.drawable.ic_water
    WeaponElement.Ice -> R.drawable.ic_ice
    WeaponElement.Thunder -> R.drawable.ic_thunder
    WeaponElement.Dragon -> R.drawable.ic_dragon
    WeaponElement.Poison -> R.drawable.ic_poison
    WeaponElement.Sleep -> R.drawable.ic_sleep
    WeaponElement.Paralysis -> R.drawable.ic_paralysis
    WeaponElement.Blast -> R.drawable.ic_blast
}

/**
 * Only levels 1 to 4 have an icon. Any other level, such as 0, a negative number or 5, returns
 * null rather than a fallback.
 */
fun emptySlotIconRes(level: Int): Int? = when (level) {
    1 -> R.drawable.ic_empty_slot1
    2 -> R.drawable.ic_empty_slot2
    3 -> R.drawable.ic_empty_slot3
    4 -> R.drawable.ic_empty_slot4
    else -> null
}

/**
 * Unlike emptySlotIconRes, out-of-range levels are clamped, so 0 becomes 1 and 7 becomes 4. A
 * decoration icon is therefore always returned.
 */
fun decorationIconRes(slotLevel: Int): Int = when (slotLevel.coerceIn(1, 4)) {
    1 -> R.drawable.ic_decoration1
    2 -> R.drawable.ic_decoration2
    3 -> R.drawable.ic_decoration3
    else -> R.drawable.ic_decoration4
}

/**
 * Equipment skills reuse the helm drawable, while Set and Secret skills have no icon and give
 * null.
 */
fun SkillType.iconResOrNull(): Int? = when (this) {
    SkillType.Equipment -> R.drawable.ic_helm
    SkillType.Set, SkillType.Secret -> null
}
