/*
 * Converts between stored rows and domain models for augmented weapons, builds, EFA configs and
 * saved searches, and turns shared exports into rows ready to store. Reading goes from entity to
 * model and resolves each stored name against GameDatabase, dropping or nulling whatever the game
 * data does not know. Writing goes from model to a parent entity plus child rows that carry the
 * parent's id. A weapon is stored as a base weapon name plus an optional JSON augment config, and
 * on read the presence of that config decides whether the weapon comes back augmented. Equipment
 * types, resistances and armor parts are written lowercase and matched case-insensitively on read.
 */
package com.mivono.redgaugeworld.data.repository

import com.mivono.redgaugeworld.data.game.GameDatabase
import com.mivono.redgaugeworld.data.local.decodeAugmentedWeaponConfig
import com.mivono.redgaugeworld.data.local.decodeHitzoneSource
import com.mivono.redgaugeworld.data.local.decodeMotionValueSelection
import com.mivono.redgaugeworld.data.local.decodeSharpnessMode
import com.mivono.redgaugeworld.data.local.encodeAugmentedWeaponConfig
import com.mivono.redgaugeworld.data.local.encodeHitzoneSource
import com.mivono.redgaugeworld.data.local.encodeMotionValueSelection
import com.mivono.redgaugeworld.data.local.encodeSharpnessMode
import com.mivono.redgaugeworld.data.local.entity.AugmentedWeaponEntity
import com.mivono.redgaugeworld.data.local.entity.BuildDecorationEntity
import com.mivono.redgaugeworld.data.local.entity.BuildEntity
import com.mivono.redgaugeworld.data.local.entity.EFAConfigEntity
import com.mivono.redgaugeworld.data.local.entity.EFAConfigItemEntity
import com.mivono.redgaugeworld.data.local.entity.EFAConfigUptimeEntity
import com.mivono.redgaugeworld.data.local.entity.SearchEmptySlotEntity
import com.mivono.redgaugeworld.data.local.entity.SearchEntity
import com.mivono.redgaugeworld.data.local.entity.SearchExcludedArmorEntity
import com.mivono.redgaugeworld.data.local.entity.SearchExcludedAugmentedWeaponEntity
import com.mivono.redgaugeworld.data.local.entity.SearchExcludedCharmEntity
import com.mivono.redgaugeworld.data.local.entity.SearchExcludedWeaponEntity
import com.mivono.redgaugeworld.data.local.entity.SearchManualArmorEntity
import com.mivono.redgaugeworld.data.local.entity.SearchManualAugmentedWeaponEntity
import com.mivono.redgaugeworld.data.local.entity.SearchManualCharmEntity
import com.mivono.redgaugeworld.data.local.entity.SearchManualWeaponEntity
import com.mivono.redgaugeworld.data.local.entity.SearchResistanceEntity
import com.mivono.redgaugeworld.data.local.entity.SearchTargetSkillEntity
import com.mivono.redgaugeworld.model.ArmorItem
import com.mivono.redgaugeworld.model.ArmorPart
import com.mivono.redgaugeworld.model.AugmentedWeapon
import com.mivono.redgaugeworld.model.AugmentedWeaponConfig
import com.mivono.redgaugeworld.model.Build
import com.mivono.redgaugeworld.model.DecorationAssignment
import com.mivono.redgaugeworld.model.EFAConfig
import com.mivono.redgaugeworld.model.EmptySlotRequirement
import com.mivono.redgaugeworld.model.EquipmentType
import com.mivono.redgaugeworld.model.ExportBuild
import com.mivono.redgaugeworld.model.ExportSearch
import com.mivono.redgaugeworld.model.HitzoneSource
import com.mivono.redgaugeworld.model.HitzoneTarget
import com.mivono.redgaugeworld.model.Hitzones
import com.mivono.redgaugeworld.model.Loadout
import com.mivono.redgaugeworld.model.ManualArmorLock
import com.mivono.redgaugeworld.model.MotionValueSelection
import com.mivono.redgaugeworld.model.ResistanceRequirement
import com.mivono.redgaugeworld.model.ResistanceType
import com.mivono.redgaugeworld.model.Search
import com.mivono.redgaugeworld.model.SharpnessMode
import com.mivono.redgaugeworld.model.SkillLevel
import com.mivono.redgaugeworld.model.SkillUptime
import com.mivono.redgaugeworld.model.WeaponItem
import com.mivono.redgaugeworld.model.WeaponType

import java.util.UUID

/**
 * Returns null when the base weapon name is not in the game data or the config JSON cannot be
 * decoded. The weapon lookup only checks that the weapon exists; its result is not used further.
 * Otherwise the row's id and createTime are carried over unchanged.
 */
fun AugmentedWeaponEntity.toModel(gameDb: GameDatabase): AugmentedWeapon? {
    if (gameDb.weapon(weaponName) == null) return null
    val config = decodeAugmentedWeaponConfig(configJson) ?: return null
    return AugmentedWeapon(
        id = id,
        baseWeaponName = weaponName,
        augments = config.augments,
        customUpgrades = config.customUpgrades,
        createTime = createTime
    )
}

/**
 * This is the inverse of toModel: the augments and custom upgrades are packed into one JSON
 * config, and the id and createTime are copied unchanged, so a round trip keeps the same row
 * identity.
 */
fun AugmentedWeapon.toEntity(): AugmentedWeaponEntity = AugmentedWeaponEntity(
    id = id,
    weaponName = baseWeaponName,
    configJson = encodeAugmentedWeaponConfig(AugmentedWeaponConfig(augments, customUpgrades)),
    createTime = createTime
)

// --- Build ---

fun BuildEntity.toBuild(
    decorations: List<BuildDecorationEntity>,
    gameDb: GameDatabase
): Build = Build(
    id = id,
    name = name,
    loadout = toLoadout(decorations, gameDb),
    efaConfigId = efaConfigId,
    isFavorite = isFavorite
)

// --- Loadout ---

private fun BuildEntity.toLoadout(
    decorations: List<BuildDecorationEntity>,
    gameDb: GameDatabase
): Loadout {
    // An armor name that is null or unknown to the game data leaves that slot empty instead of
    // failing the whole loadout.
    fun armor(name: String?): ArmorItem? =
        name?.let { gameDb.armor(it)?.let { a -> ArmorItem.Base(a) } }

    // A stored augment config means the weapon is an augmented one; otherwise it is the plain base weapon.
    val weapon = weaponName?.let { baseName ->
        val config = decodeAugmentedWeaponConfig(augmentedWeaponConfigJson)
        // The AugmentedWeapon is built without an id or createTime, because the build row stores
        // only the base name and the config, so those fields take the model's defaults.
        if (config != null) {
            val augmentedWeapon = AugmentedWeapon(
                baseWeaponName = baseName,
                augments = config.augments,
                customUpgrades = config.customUpgrades
            )
            // If the augmented weapon cannot be resolved, the weapon slot becomes null. There is
            // no fallback to the plain base weapon even when that weapon exists.
            val resolvedWeapon = augmentedWeapon.resolvedWeapon(gameDb) ?: return@let null
            WeaponItem.Augmented(augmentedWeapon, resolvedWeapon)
        } else {
            // The explicit `it ->` names the lambda parameter to avoid confusion with the outer
            // `let` parameter baseName.
            gameDb.weapon(baseName)?.let { it -> WeaponItem.Base(it) }
        }
    }

    // withActivatedBonusSkills runs last, on the fully assembled loadout. Decoration rows whose
    // decoration name is unknown are dropped.
    return Loadout(
        helm = armor(helmName),
        chest = armor(chestName),
        arm = armor(armName),
        waist = armor(waistName),
        leg = armor(legName),
        weapon = weapon,
        charm = charmName?.let { gameDb.charm(it) },
        decorationAssignments = decorations.mapNotNull { entity ->
            val decoration = gameDb.decoration(entity.decorationName) ?: return@mapNotNull null
            // The stored equipment type string goes through parseEquipmentType, so any casing that
            // matches a known name is accepted.
            DecorationAssignment(
                decoration = decoration,
                equipmentType = parseEquipmentType(entity.equipmentType),
                slotIndex = entity.slotIndex
            )
        }
    ).withActivatedBonusSkills()
}

/**
 * Returns the build row together with its decoration rows, and every decoration row carries the
 * same id as the build. Together with toLoadout this gives a round trip for the weapon, armor,
 * charm and decorations.
 */
fun loadoutToBuildEntity(
    id: UUID,
    name: String,
    loadout: Loadout,
    efaConfigId: UUID? = null,
    isFavorite: Boolean = false
): Pair<BuildEntity, List<BuildDecorationEntity>> {
    // Both kinds of weapon item store a weapon name. For an augmented item that name is the base
    // weapon's name, not the resolved weapon's name.
    val buildEntity = BuildEntity(
        id = id,
        name = name,
        weaponName = when (val item = loadout.weapon) {
            null -> null
            is WeaponItem.Base -> item.weapon.name
            is WeaponItem.Augmented -> item.augmentedWeapon.baseWeaponName
        },
        augmentedWeaponConfigJson = when (val item = loadout.weapon) {
            // Only an augmented item writes a config JSON. toLoadout relies on this
            // null-versus-present distinction to choose between WeaponItem.Base and
            // WeaponItem.Augmented.
            null -> null
            is WeaponItem.Base -> null
            is WeaponItem.Augmented -> encodeAugmentedWeaponConfig(
                AugmentedWeaponConfig(item.augmentedWeapon.augments, item.augmentedWeapon.customUpgrades)
            )
        },
        helmName = loadout.helm?.name,
        chestName = loadout.chest?.name,
        armName = loadout.arm?.name,
        waistName = loadout.waist?.name,
        legName = loadout.leg?.name,
        charmName = loadout.charm?.name,
        efaConfigId = efaConfigId,
        isFavorite = isFavorite
    )
    // The slot index and equipment type are kept as they are, and each row points back to the
    // build through buildId.
    val decorations = loadout.decorationAssignments.map { a ->
        BuildDecorationEntity(
            buildId = id,
            decorationName = a.decoration.name,
            equipmentType = a.equipmentType.serialize(),
            slotIndex = a.slotIndex
        )
    }
    return buildEntity to decorations
}

/**
 * The input is lowercased before matching, so "Chest" and "CHEST" both give EquipmentType.Chest.
 * Any string that matches none of the cases gives EquipmentType.Helm.
 */
private fun parseEquipmentType(raw: String): EquipmentType = when (raw.lowercase()) {
    "helm" -> EquipmentType.Helm
    "chest" -> EquipmentType.Chest
    "arm" -> EquipmentType.Arm
    "waist" -> EquipmentType.Waist
    "leg" -> EquipmentType.Leg
    "charm" -> EquipmentType.Charm
    "weapon" -> EquipmentType.Weapon
    else -> EquipmentType.Helm
}

/**
 * This writes the enum name in lowercase, for example EquipmentType.Waist gives "waist", which is
 * the form parseEquipmentType expects.
 */
private fun EquipmentType.serialize(): String = name.lowercase()

/**
 * Returns null when the hitzone source JSON cannot be decoded, when the weapon type is not
 * recognized, or when a monster target's part is missing from the game data.
 */
fun EFAConfigEntity.toModel(
    uptimes: List<EFAConfigUptimeEntity>,
    items: List<EFAConfigItemEntity>,
    gameDb: GameDatabase
): EFAConfig? {
    // Both of these failures abort the whole config instead of falling back to a default.
    val hitzoneSource = decodeHitzoneSource(hitzoneSourceJson) ?: return null
    val weaponType  = WeaponType.fromRaw(this.weaponType) ?: return null
    val target = when (hitzoneSource) {
        is HitzoneSource.Monster -> {
            // The part is matched by its exact name among the monster's hitzones, and the first
            // match wins.
            val hitzone = gameDb.monsterHitzones(hitzoneSource.monsterName)
                .firstOrNull { it.partName == hitzoneSource.partName } ?: return null
            HitzoneTarget(
                monsterName = hitzoneSource.monsterName,
                partName = hitzoneSource.partName,
                hitzones = hitzone.let {
                    // The nine values are copied in order: sever, blunt, shot, the five elements,
                    // then stun. This order must match the Hitzones constructor.
                    Hitzones(it.sever, it.blunt, it.shot, it.fire, it.water, it.ice, it.thunder, it.dragon, it.stun)
                },
                isWoundedPart = isWoundedPart
            )
        }
        is HitzoneSource.Custom -> HitzoneTarget(
            hitzones = hitzoneSource.toHitzones(),
            isWoundedPart = isWoundedPart
        )
    }
    // A missing or undecodable sharpness config falls back to Peak(null). A missing motion value
    // simply stays null.
    val sharpness = decodeSharpnessMode(sharpnessConfigJson) ?: SharpnessMode.Peak(null)
    val motionValue = decodeMotionValueSelection(motionValueConfigJson)
    // The weapon state comes from a fallback chain. The stored value is used first. If it is null
    // and a Move is selected, the code uses the requiredWeaponStateId of the first motion value
    // for this weapon type whose name matches the move. If neither gives a value, it uses "none".
    // Example: stored state null, move "X", matching motion value requires state S, so the result
    // is S.
    val weaponStateId = weaponStateId
        ?: (motionValue as? MotionValueSelection.Move)
            ?.let { selection ->
                gameDb.motionValues(weaponType).firstOrNull { it.name == selection.name }
            }?.requiredWeaponStateId
        ?: "none"
    // Skill uptimes whose skill name is unknown are dropped.
    return EFAConfig(
        id = id,
        name = name,
        weaponType = weaponType,
        weaponStateId = weaponStateId,
        target = target,
        sharpnessMode = sharpness,
        motionValue = motionValue,
        skillUptimes = uptimes.mapNotNull { e ->
            SkillUptime(skill = gameDb.skill(e.skillName) ?: return@mapNotNull null, uptime = e.uptime)
        },
        itemBonuses = items.map { e -> gameDb.item(e.itemName) }
    )
}

/**
 * Returns the config row, its skill uptime rows and its item rows, and each child row is keyed by
 * the config's id.
 */
fun EFAConfig.toEntity(): Triple<EFAConfigEntity, List<EFAConfigUptimeEntity>, List<EFAConfigItemEntity>> {
    // A target is stored as a monster reference only when both the monster name and the part name
    // are set. In every other case its nine hitzone values are stored as a custom source.
    val hitzoneSource = when {
        target.monsterName != null && target.partName != null ->
            HitzoneSource.Monster(target.monsterName, target.partName)
        else ->
            HitzoneSource.Custom(
                sever = target.hitzones.sever,
                blunt = target.hitzones.blunt,
                shot = target.hitzones.shot,
                fire = target.hitzones.fire,
                water = target.hitzones.water,
                ice = target.hitzones.ice,
                thunder = target.hitzones.thunder,
                dragon = target.hitzones.dragon,
                stun = target.hitzones.stun
            )
    }
    // When there is no motion value selection, the column is stored as null. The sharpness mode is
    // always encoded.
    val entity = EFAConfigEntity(
        id = id,
        name = name,
        weaponType = weaponType.rawValue,
        hitzoneSourceJson = encodeHitzoneSource(hitzoneSource),
        isWoundedPart = target.isWoundedPart,
        sharpnessConfigJson = encodeSharpnessMode(sharpnessMode),
        motionValueConfigJson = motionValue?.let { encodeMotionValueSelection(it) },
        weaponStateId = weaponStateId
    )
    // Only the skill name and the uptime are stored, and toModel looks the skill up again by name.
    val uptimes = skillUptimes.map { u ->
        EFAConfigUptimeEntity(
            efaConfigId = id,
            skillName = u.skill.name,
            uptime = u.uptime
        )
    }
    // Only the item name is stored for each item bonus.
    val items = itemBonuses.map { item ->
        EFAConfigItemEntity(efaConfigId = id, itemName = item.name)
    }
    return Triple(entity, uptimes, items)
}

// --- Search ---

fun SearchEntity.toSavedSearch(
    children: SearchChildren,
    augmentedResolver: (UUID) -> WeaponItem? = { null },
    gameDb: GameDatabase
): StoredSearch? {
    // An unrecognized weapon type makes the whole saved search unreadable. The other children
    // instead drop only their own bad rows.
    val weaponType  = WeaponType.fromRaw(this.weaponType) ?: return null
    val targetSkills = children.targetSkills.mapNotNull { e ->
        SkillLevel(skill = gameDb.skill(e.skillName) ?: return@mapNotNull null, level = e.level)
    }
    // The resistance name is matched case-insensitively against ResistanceType entries, and a row
    // with no match is skipped.
    val resistances = children.resistances.mapNotNull { e ->
        ResistanceRequirement(
            resistance = ResistanceType.entries.firstOrNull { it.name.equals(e.resistance, ignoreCase = true) } ?: return@mapNotNull null,
            minimumValue = e.minimumValue
        )
    }
    // Slot requirements with a count of zero or less are removed, and the rest are ordered by slot
    // level.
    val emptySlots = children.emptySlots
        .filter { it.count > 0 }
        .map { EmptySlotRequirement(it.level, it.count) }
        .sortedBy { it.level }
    // The armor part is matched case-insensitively. The armor name is kept as stored and is not
    // checked against the game data.
    val manualArmors = children.manualArmors.mapNotNull { e ->
        ManualArmorLock(
            part = ArmorPart.entries.firstOrNull { it.name.equals(e.part, ignoreCase = true) } ?: return@mapNotNull null,
            armorName = e.armorName
        )
    }
    // Base weapons come first and augmented weapons follow. With the default resolver, which
    // always returns null, every augmented lock is dropped.
    val manualWeapons = buildList {
        children.manualWeapons.forEach { e ->
            gameDb.weapon(e.weaponName)?.let { add(WeaponItem.Base(it)) }
        }
        children.manualAugmentedWeapons.forEach { e ->
            augmentedResolver(e.augmentedWeaponId)?.let { add(it) }
        }
    }
    val manualCharms = children.manualCharms.mapNotNull { e -> gameDb.charm(e.charmName) }
    // These id and name sets include only locks that actually resolved, so an exclusion of an
    // unresolved lock is kept.
    val resolvedManualWeaponNames = manualWeapons.filterIsInstance<WeaponItem.Base>()
        .map { it.weapon.name }
        .toSet()
    val resolvedManualAugmentedWeaponIds = manualWeapons.filterIsInstance<WeaponItem.Augmented>()
        .map { it.augmentedWeapon.id }
        .toSet()
    val resolvedManualArmorNames = manualArmors.map { it.armorName }.toSet()
    val resolvedManualCharmNames = manualCharms.map { it.name }.toSet()
    // A locked item is never also excluded. For example, exclusions {A, B} with A locked give
    // excluded names {B}.
    val excludedWeaponNames = children.excludedWeapons.map { it.weaponName }.toSet() - resolvedManualWeaponNames
    val excludedAugmentedWeaponIds = children.excludedAugmentedWeapons.map { it.augmentedWeaponId }.toSet() - resolvedManualAugmentedWeaponIds
    val excludedArmorNames = children.excludedArmors.map { it.armorName }.toSet() - resolvedManualArmorNames
    val excludedCharmNames = children.excludedCharms.map { it.charmName }.toSet() - resolvedManualCharmNames
    // The EFA config id of the search row is not read here.
    return StoredSearch(
        id = id,
        name = name,
        search = Search(
            weaponType = weaponType,
            targetSkillLevels = targetSkills,
            resistanceRequirements = resistances,
            manualWeaponLocks = manualWeapons,
            manualArmorLocks = manualArmors,
            manualCharmLocks = manualCharms,
            excludedWeaponNames = excludedWeaponNames,
            excludedAugmentedWeaponIds = excludedAugmentedWeaponIds,
            excludedArmorNames = excludedArmorNames,
            excludedCharmNames = excludedCharmNames,
            emptySlotRequirements = emptySlots,
            resultLimit = resultLimit
        )
    )
}

/**
 * The EFA config id is not part of StoredSearch, so the caller supplies it separately.
 */
fun savedSearchToEntities(
    saved: StoredSearch,
    efaConfigId: UUID? = null
): Pair<SearchEntity, SearchChildren> {
    // The search's own id is reused as the searchId of every child row.
    val entity = SearchEntity(
        id = saved.id,
        name = saved.name,
        weaponType = saved.search.weaponType.rawValue,
        resultLimit = saved.search.resultLimit,
        efaConfigId = efaConfigId
    )
    // Resistance and armor part names are written in lowercase, and toSavedSearch matches them
    // case-insensitively. Empty slot requirements with a non-positive count are not written.
    // Weapon locks are split into two lists by subtype: base locks by weapon name and augmented
    // locks by augmented weapon id.
    val children = SearchChildren(
        targetSkills = saved.search.targetSkillLevels.map { sl ->
            SearchTargetSkillEntity(searchId = saved.id, skillName = sl.skill.name, level = sl.level)
        },
        resistances = saved.search.resistanceRequirements.map { r ->
            SearchResistanceEntity(searchId = saved.id, resistance = r.resistance.name.lowercase(), minimumValue = r.minimumValue)
        },
        emptySlots = saved.search.emptySlotRequirements.filter { it.count > 0 }.map { e ->
            SearchEmptySlotEntity(searchId = saved.id, level = e.level, count = e.count)
        },
        manualArmors = saved.search.manualArmorLocks.map { ml ->
            SearchManualArmorEntity(searchId = saved.id, part = ml.part.name.lowercase(), armorName = ml.armorName)
        },
        manualWeapons = saved.search.manualWeaponLocks.mapNotNull { item ->
            when (item) {
                is WeaponItem.Base -> SearchManualWeaponEntity(searchId = saved.id, weaponName = item.weapon.name)
                is WeaponItem.Augmented -> null
            }
        },
        manualAugmentedWeapons = saved.search.manualWeaponLocks.mapNotNull { item ->
            when (item) {
                is WeaponItem.Base -> null
                is WeaponItem.Augmented -> SearchManualAugmentedWeaponEntity(
                    searchId = saved.id,
                    augmentedWeaponId = item.augmentedWeapon.id
                )
            }
        },
        manualCharms = saved.search.manualCharmLocks.map { c ->
            SearchManualCharmEntity(searchId = saved.id, charmName = c.name)
        },
        excludedWeapons = saved.search.excludedWeaponNames.map { name ->
            SearchExcludedWeaponEntity(searchId = saved.id, weaponName = name)
        },
        excludedAugmentedWeapons = saved.search.excludedAugmentedWeaponIds.map { id ->
            SearchExcludedAugmentedWeaponEntity(searchId = saved.id, augmentedWeaponId = id)
        },
        excludedArmors = saved.search.excludedArmorNames.map { name ->
            SearchExcludedArmorEntity(searchId = saved.id, armorName = name)
        },
        excludedCharms = saved.search.excludedCharmNames.map { name ->
            SearchExcludedCharmEntity(searchId = saved.id, charmName = name)
        }
    )
    return entity to children
}

// --- Import ---

/**
 * A shared or restored build as rows to store under [id] and [name]. The stored weapon name is the
 * augmented weapon's base when there is one, else the resolved weapon name; no EFA config is
 * linked and the build is not a favorite.
 */
fun ExportBuild.toImportedEntities(
    id: UUID,
    name: String
): Pair<BuildEntity, List<BuildDecorationEntity>> {
    // When an augmented weapon is present, its weapon name takes priority over resolvedWeaponName.
    val buildEntity = BuildEntity(
        id = id,
        name = name,
        weaponName = augmentedWeapon?.weaponName ?: resolvedWeaponName,
        augmentedWeaponConfigJson = augmentedWeapon?.let {
            encodeAugmentedWeaponConfig(AugmentedWeaponConfig(it.augments, it.customUpgrades))
        },
        helmName = helmName,
        chestName = chestName,
        armName = armName,
        waistName = waistName,
        legName = legName,
        charmName = charmName
    )
    // The equipment type string is copied as given. Its casing does not matter, because
    // parseEquipmentType lowercases it when the build is read.
    val decorations = decorations.map { d ->
        BuildDecorationEntity(
            buildId = id,
            decorationName = d.decorationName,
            equipmentType = d.equipmentType,
            slotIndex = d.slotIndex
        )
    }
    return buildEntity to decorations
}

/**
 * A shared search as rows to store under [id] and [name]: targets, resistances and empty slots
 * only, with no locks and no exclusions. An unknown weapon type is stored as GreatSword, the same
 * fallback as ExportSearch.toSearch.
 */
fun ExportSearch.toImportedEntities(id: UUID, name: String): Pair<SearchEntity, SearchChildren> {
    // The rows take the id passed in by the caller, not any id from the export.
    val entity = SearchEntity(
        id = id,
        name = name,
        weaponType = (WeaponType.fromRaw(weaponType) ?: WeaponType.GreatSword).rawValue
    )
    // Resistance names are lowercased to match what savedSearchToEntities writes, and empty slot
    // requirements with a non-positive count are dropped. All four manual lock lists are set to
    // empty.
    val children = SearchChildren(
        targetSkills = targetSkillLevels.map { sl ->
            SearchTargetSkillEntity(searchId = id, skillName = sl.skillName, level = sl.level)
        },
        resistances = resistanceRequirements.map { r ->
            SearchResistanceEntity(searchId = id, resistance = r.resistance.lowercase(), minimumValue = r.minimumValue)
        },
        emptySlots = emptySlotRequirements.filter { it.count > 0 }.map { e ->
            SearchEmptySlotEntity(searchId = id, level = e.level, count = e.count)
        },
        manualArmors = emptyList(),
        manualWeapons = emptyList(),
        manualCharms = emptyList(),
        manualAugmentedWeapons = emptyList()
    )
    return entity to children
}
