/*
 * Turns bowgun ammo type strings into a family, an optional number and a support flag. It groups a
 * bowgun's non-support ammo by family and maps numeric deviation codes to words.
 */
package com.mivono.redgaugeworld.model

val bowgunShotFamilies = listOf("normal", "pierce", "spread", "sticky", "cluster", "slicing", "wyvern", "exhaust")

val bowgunStatusFamilies = listOf("poison", "paralysis", "sleep", "fire", "water", "ice", "thunder", "dragon")

private val bowgunSupportFamilies = setOf("recover", "demon", "armor", "tranq")

fun parseAmmoType(type: String): ParsedAmmo {
    // A name like pierce_2 gives family pierce and number 2.
    Regex("^([a-z]+)_([0-9]+)$").matchEntire(type)?.let { match ->
        val family = match.groupValues[1]
        return ParsedAmmo(family, match.groupValues[2].toInt(), family in bowgunSupportFamilies)
    }
    // The names flaming and freeze map to the status families fire and ice, with no number.
    if (type == "flaming") return ParsedAmmo("fire", null, false)
    if (type == "freeze") return ParsedAmmo("ice", null, false)
    return ParsedAmmo(type, null, type in bowgunSupportFamilies)
}

fun WeaponSpecials.Bowgun.ammoByFamily(): Map<String, List<WeaponSpecials.BowgunAmmo>> {
    // LinkedHashMap keeps families in the order they first appear in the ammo list.
    val result = LinkedHashMap<String, MutableList<WeaponSpecials.BowgunAmmo>>()
    for (entry in ammo) {
        val parsed = parseAmmoType(entry.type)
        if (!parsed.isSupport) {
            result.getOrPut(parsed.family) { ArrayList() }.add(entry)
        }
    }
    return result
}

fun bowgunDeviationStrength(value: String): String = when (value) {
    "0" -> "none"
    "1" -> "low"
    "2" -> "average"
    "3" -> "high"
    "4" -> "highest"
    else -> value
}
