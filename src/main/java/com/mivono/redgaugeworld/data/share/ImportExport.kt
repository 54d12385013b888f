/*
 * Converts shared files between JSON and app models. ExportFile is read leniently and written with
 * defaults included, then toLoadout and toSearch resolve the names a build or search holds against
 * a GameDatabase. Entries the database does not know are dropped or defaulted rather than failing
 * the import.
 */
package com.mivono.redgaugeworld.data.share

import com.mivono.redgaugeworld.data.game.GameDatabase
import com.mivono.redgaugeworld.model.ArmorItem
import com.mivono.redgaugeworld.model.AugmentedWeapon
import com.mivono.redgaugeworld.model.DecorationAssignment
import com.mivono.redgaugeworld.model.EmptySlotRequirement
import com.mivono.redgaugeworld.model.EquipmentType
import com.mivono.redgaugeworld.model.ExportBuild
import com.mivono.redgaugeworld.model.ExportFile
import com.mivono.redgaugeworld.model.ExportSearch
import com.mivono.redgaugeworld.model.Loadout
import com.mivono.redgaugeworld.model.ResistanceRequirement
import com.mivono.redgaugeworld.model.ResistanceType
import com.mivono.redgaugeworld.model.Search
import com.mivono.redgaugeworld.model.SkillLevel
import com.mivono.redgaugeworld.model.WeaponItem
import com.mivono.redgaugeworld.model.WeaponType
import kotlinx.serialization.json.Json

/**
 * Unknown keys in incoming files are skipped, so files carrying extra fields still decode.
 */
val shareJson = Json {
    ignoreUnknownKeys = true
    encodeDefaults = false
    prettyPrint = true
}

/**
 * Defaulted properties are always written out, while null-valued ones are left out of the output.
 */
private val exportJson = Json {
    ignoreUnknownKeys = true
    encodeDefaults = true
    explicitNulls = false
    prettyPrint = true
}

fun decodeExportFile(json: String): ExportFile = shareJson.decodeFromString(ExportFile.serializer(), json)

fun encodeExportFile(file: ExportFile): String = exportJson.encodeToString(ExportFile.serializer(), file)

/**
 * Yields null both for a missing slot name and for a name the database cannot resolve, leaving
 * that slot empty.
 */
private fun GameDatabase.toLoadoutArmor(name: String?): ArmorItem? {
    val resolved = name ?: return null
    val armor = armor(resolved) ?: return null
    return ArmorItem.Base(armor)
}

fun ExportBuild.toLoadout(gameDb: GameDatabase): Loadout {
    val weaponItem = when {
        // An augmented weapon takes precedence over a plain weapon name. Its base must exist in
        // the database and resolvedWeapon must succeed, otherwise the loadout has no weapon.
        augmentedWeapon != null -> {
            if (gameDb.weapon(augmentedWeapon.weaponName) == null) {
                null
            } else {
                val augmented = AugmentedWeapon(
                    baseWeaponName = augmentedWeapon.weaponName,
                    augments = augmentedWeapon.augments,
                    customUpgrades = augmentedWeapon.customUpgrades,
                )
                augmented.resolvedWeapon(gameDb)?.let { resolved ->
                    WeaponItem.Augmented(augmented, resolved)
                }
            }
        }
        else -> {
            resolvedWeaponName?.let { name -> gameDb.weapon(name) }?.let(WeaponItem::Base)
        }
    }

    // Decorations with unknown names are dropped; the rest keep their exported slot index.
    val decorationAssignments = decorations.mapNotNull { exported ->
        gameDb.decoration(exported.decorationName)?.let { decoration ->
            DecorationAssignment(
                decoration = decoration,
                equipmentType = exported.equipmentType.toEquipmentType(),
                slotIndex = exported.slotIndex,
            )
        }
    }

    // Each armor slot resolves on its own, so one unknown piece leaves the others intact. An empty
    // or null charm name skips the charm lookup.
    return Loadout(
        weapon = weaponItem,
        helm = gameDb.toLoadoutArmor(helmName),
        chest = gameDb.toLoadoutArmor(chestName),
        arm = gameDb.toLoadoutArmor(armName),
        waist = gameDb.toLoadoutArmor(waistName),
        leg = gameDb.toLoadoutArmor(legName),
        charm = charmName.takeIf { !it.isNullOrEmpty() }?.let(gameDb::charm),
        decorationAssignments = decorationAssignments,
    )
}

/**
 * Unknown weapon types fall back to GreatSword, unknown skills are dropped, and resistances match
 * enum names ignoring case. Empty-slot requirements with a count of zero or less are discarded and
 * the rest sorted by level: levels 3, 1, 2 with counts 1, 0, 2 become level 2, then level 3.
 */
fun ExportSearch.toSearch(gameDb: GameDatabase): Search = Search(
    weaponType = WeaponType.fromRaw(weaponType) ?: WeaponType.GreatSword,
    targetSkillLevels = targetSkillLevels.mapNotNull { skillLevel ->
        gameDb.skill(skillLevel.skillName)?.let { skill -> SkillLevel(skill, skillLevel.level) }
    },
    resistanceRequirements = resistanceRequirements.mapNotNull { requirement ->
        ResistanceType.entries
            .firstOrNull { it.name.equals(requirement.resistance, ignoreCase = true) }
            ?.let { type -> ResistanceRequirement(type, requirement.minimumValue) }
    },
    emptyList(),
    emptyList(),
    emptyList(),
    emptySlotRequirements = emptySlotRequirements
        .filter { it.count > 0 }
        .map { EmptySlotRequirement(it.level, it.count) }
        .sortedBy { it.level },
)

/**
 * Matching ignores case, and any unrecognised text falls back to Helm: "Chest" gives Chest and
 * "boots" gives Helm.
 */
private fun String.toEquipmentType(): EquipmentType {
    return when (lowercase()) {
        "weapon" -> EquipmentType.Weapon
        "arm" -> EquipmentType.Arm
        "leg" -> EquipmentType.Leg
        "charm" -> EquipmentType.Charm
        "chest" -> EquipmentType.Chest
        "waist" -> EquipmentType.Waist
        else -> EquipmentType.Helm
    }
}
