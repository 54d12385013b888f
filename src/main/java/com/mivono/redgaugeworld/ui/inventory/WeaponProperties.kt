/*
 * Converts a weapon's optional special data into an ordered list of label and value rows. Each
 * section present in WeaponSpecials adds its rows in fixed order: gunlance, switch axe, charge
 * blade, insect glaive, hunting horn, bow, then bowgun. Raw values become namespaced keys such as
 * "phial:..." that format.term turns into display text, while row labels come from
 * WeaponPropertyLabels. Bowgun ammo rows list every shot family before any status family.
 */
package com.mivono.redgaugeworld.ui.inventory

import com.mivono.redgaugeworld.model.WeaponSpecials
import com.mivono.redgaugeworld.model.ammoByFamily
import com.mivono.redgaugeworld.model.bowgunDeviationStrength
import com.mivono.redgaugeworld.model.bowgunShotFamilies
import com.mivono.redgaugeworld.model.bowgunStatusFamilies
import com.mivono.redgaugeworld.model.parseAmmoType

fun weaponProperties(
    specials: WeaponSpecials?,
    labels: WeaponPropertyLabels,
    format: WeaponPropertyFormat,
): List<WeaponProperty> {
    // Null specials yields an empty list rather than an error.
    if (specials == null) return emptyList()
    val out = mutableListOf<WeaponProperty>()
    fun add(label: String, value: String) {
        out += WeaponProperty(label, value)
    }
    // Every key passed here has the form "category:value", so one term lookup serves all sections.
    fun t(raw: String) = format.term(raw)

    specials.gunlance?.let {
        val shell = "${t("shelling:${it.shellingType}")} ${format.level(it.shellingLevel)}"
        add(labels.shelling, shell)
    }
    specials.switchAxe?.let {
        // Spaces become underscores so a multi-word phial type forms one key, e.g. "power element"
        // gives "phial:power_element".
        var phial = t("phial:${it.phialType.replace(" ", "_")}")
        // The number is appended only when positive, so a value of 0 shows just the phial name.
        if (it.phialValue > 0) phial += " ${it.phialValue}"
        add(labels.phial, phial)
    }
    specials.chargeBlade?.let {
        add(labels.phial, t("phial:${it.phialType.replace(" ", "_")}"))
    }
    specials.insectGlaive?.let {
        add(labels.kinsect, t("kinsect_bonus:${it.kinsectBonus}"))
    }
    // Each note character becomes one list entry; an empty notes string adds no row.
    specials.huntingHorn?.notes?.takeIf { it.isNotEmpty() }?.let {
        add(labels.notes, format.list(it.map { c -> hornNoteName(c, ::t) }))
    }
    specials.bow?.coatings?.takeIf { it.isNotEmpty() }?.let {
        add(labels.coatings, format.list(it.map { id -> t("coating:$id") }))
    }
    specials.bowgun?.let { bg ->
        add(t("weapon_specials:deviation"), t("deviation:${bowgunDeviationStrength(bg.deviation)}"))
        // Both an empty string and "none" suppress the special ammo row.
        if (bg.specialAmmo.isNotEmpty() && bg.specialAmmo != "none") {
            add(labels.specialAmmo, t("special_ammo:${bg.specialAmmo}"))
        }
        val grouped = bg.ammoByFamily()
        bowgunShotFamilies.forEach { fam ->
            grouped[fam].orEmpty().forEach { ammo ->
                val lv = parseAmmoType(ammo.type).level
                // A type whose parsed level is 2 in family "normal" is labelled as the
                // "ammo:normal" term plus " 2"; a null level leaves the bare family name.
                var label = t("ammo:$fam")
                if (lv != null) label += " $lv"
                var value = format.capacity(ammo.capacity)
                if (ammo.rapid) value += " · ${t("weapon_specials:rapid_fire")}"
                add(label, value)
            }
        }
        bowgunStatusFamilies.forEach { fam ->
            grouped[fam].orEmpty().forEach { ammo ->
                val lv = parseAmmoType(ammo.type).level
                var label = t("ammo:$fam")
                if (lv != null) label += " $lv"
                var value = format.capacity(ammo.capacity)
                if (ammo.rapid) value += " · ${t("weapon_specials:rapid_fire")}"
                add(label, value)
            }
        }
    }
    return out
}

/**
 * Letters outside the eight mapped ones are shown unchanged as their own character.
 */
private fun hornNoteName(note: Char, term: (String) -> String): String = when (note) {
    'R' -> term("horn_note:red")
    'G' -> term("horn_note:green")
    'B' -> term("horn_note:blue")
    'Y' -> term("horn_note:yellow")
    'C' -> term("horn_note:aqua")
    'W' -> term("horn_note:white")
    'O' -> term("horn_note:orange")
    'P' -> term("horn_note:purple")
    else -> note.toString()
}
