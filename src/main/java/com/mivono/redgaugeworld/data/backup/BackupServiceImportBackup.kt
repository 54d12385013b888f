/*
 * Restores a backup into the local database through the service's DAOs. EFA configs and augmented
 * weapons are written first. Then come inventory unlocks, decoration counts and favorites. Only
 * after those writes are the unlocked names and stored ids read back, so builds and saved searches
 * can drop references to anything that is not present. Builds and searches are matched to existing
 * rows by name and reuse their ids, so importing the same backup again updates those rows instead
 * of adding copies.
 */
package com.mivono.redgaugeworld.data.backup

import com.mivono.redgaugeworld.data.local.entity.AugmentedWeaponEntity
import com.mivono.redgaugeworld.data.local.entity.DecorationInventoryEntity
import com.mivono.redgaugeworld.data.local.entity.EFAConfigEntity
import com.mivono.redgaugeworld.data.local.entity.EFAConfigItemEntity
import com.mivono.redgaugeworld.data.local.entity.EFAConfigUptimeEntity
import com.mivono.redgaugeworld.data.local.entity.FavoriteArmorEntity
import com.mivono.redgaugeworld.data.local.entity.FavoriteArmorSetEntity
import com.mivono.redgaugeworld.data.local.entity.FavoriteCharmEntity
import com.mivono.redgaugeworld.data.local.entity.FavoriteDecorationEntity
import com.mivono.redgaugeworld.data.local.entity.FavoriteMaterialEntity
import com.mivono.redgaugeworld.data.local.entity.FavoriteSkillEntity
import com.mivono.redgaugeworld.data.local.entity.FavoriteWeaponEntity
import com.mivono.redgaugeworld.data.local.entity.SearchEmptySlotEntity
import com.mivono.redgaugeworld.data.local.entity.SearchEntity
import com.mivono.redgaugeworld.data.local.entity.SearchManualArmorEntity
import com.mivono.redgaugeworld.data.local.entity.SearchManualAugmentedWeaponEntity
import com.mivono.redgaugeworld.data.local.entity.SearchManualCharmEntity
import com.mivono.redgaugeworld.data.local.entity.SearchManualWeaponEntity
import com.mivono.redgaugeworld.data.local.entity.SearchResistanceEntity
import com.mivono.redgaugeworld.data.local.entity.SearchTargetSkillEntity
import com.mivono.redgaugeworld.data.local.entity.UnlockedArmorEntity
import com.mivono.redgaugeworld.data.local.entity.UnlockedCharmEntity
import com.mivono.redgaugeworld.data.local.entity.UnlockedWeaponEntity
import com.mivono.redgaugeworld.data.repository.toImportedEntities
import com.mivono.redgaugeworld.model.BackupData
import com.mivono.redgaugeworld.model.BackupInventory
import com.mivono.redgaugeworld.model.ExportBuild

import java.time.Instant
import java.util.UUID

/**
 * Nothing here deletes rows outright. The order of the steps matters because later steps check
 * references against the rows written by earlier ones.
 */
internal suspend fun BackupService.importBackup(backup: BackupData, inventory: BackupInventory) {
        backup.efaConfigs.forEach { config ->
            val uuid = config.id.toUuidOrNull() ?: return@forEach
            // Uptime and item rows take the parsed config uuid as their owner id, so they attach
            // to the same id the backup used.
            efaConfigDao.upsertWithChildren(
                config = EFAConfigEntity(
                    id = uuid,
                    name = config.name,
                    weaponType = config.weaponType,
                    hitzoneSourceJson = config.hitzoneSourceJson,
                    isWoundedPart = config.isWoundedPart,
                    sharpnessConfigJson = config.sharpnessConfigJson,
                    motionValueConfigJson = config.motionValueConfigJson,
                    weaponStateId = config.weaponStateId
                ),
                uptimes = config.skillUptimes.map { uptime ->
                    EFAConfigUptimeEntity(
                        efaConfigId = uuid,
                        skillName = uptime.skillName,
                        uptime = uptime.uptime
                    )
                },
                items = config.items.map { item ->
                    EFAConfigItemEntity(efaConfigId = uuid, itemName = item.itemName)
                }
            )
        }

        // An augmented weapon is skipped the same way when its id does not parse. Its createTime
        // is read as epoch milliseconds, so 0 becomes 1970-01-01T00:00:00Z.
        backup.augmentedWeapons.forEach { weapon ->
            val uuid = weapon.id.toUuidOrNull() ?: return@forEach
            augmentedWeaponDao.insert(
                AugmentedWeaponEntity(
                    id = uuid,
                    weaponName = weapon.baseWeaponName,
                    configJson = weapon.configJson,
                    createTime = Instant.ofEpochMilli(weapon.createTime)
                )
            )
        }

        // Each unlocked name is wrapped in a single-field entity and passed to the DAO as one list
        // per kind.
        inventoryDao.unlockArmors(inventory.unlockedArmors.map { UnlockedArmorEntity(it) })
        inventoryDao.unlockWeapons(inventory.unlockedWeapons.map { UnlockedWeaponEntity(it) })
        inventoryDao.unlockCharms(inventory.unlockedCharms.map { UnlockedCharmEntity(it) })
        inventoryDao.setDecorationCounts(inventory.decorationCounts.map {
            DecorationInventoryEntity(it.decorationName, it.count)
        })

        // favoriteMaterials may be null in the backup, and orEmpty treats a missing list as no
        // favorites. The other favorite lists are used as they are.
        inventory.favoriteMaterials.orEmpty().forEach {
            favoriteDao.addMaterial(FavoriteMaterialEntity(it))
        }
        inventory.favoriteSkills.forEach { favoriteDao.addSkill(FavoriteSkillEntity(it)) }
        inventory.favoriteWeapons.forEach { favoriteDao.addWeapon(FavoriteWeaponEntity(it)) }
        inventory.favoriteArmors.forEach { favoriteDao.addArmor(FavoriteArmorEntity(it)) }
        inventory.favoriteArmorSets.forEach {
            favoriteDao.addArmorSet(FavoriteArmorSetEntity(it))
        }
        inventory.favoriteDecorations.forEach {
            favoriteDao.addDecoration(FavoriteDecorationEntity(it))
        }
        inventory.favoriteCharms.forEach { favoriteDao.addCharm(FavoriteCharmEntity(it)) }

        // These reads happen after the inserts above, so the sets hold both rows that were already
        // stored and the ones just imported. If they ran earlier, searches would drop picks of
        // newly imported armors, weapons and charms.
        val unlockedArmors = inventoryDao.getAllUnlockedArmorNames().toSet()
        val unlockedWeapons = inventoryDao.getAllUnlockedWeaponNames().toSet()
        val unlockedCharms = inventoryDao.getAllUnlockedCharmNames().toSet()
        // The stored ids are collected so that references from builds and searches can be checked
        // without a query per item.
        val augmentedWeaponIds = augmentedWeaponDao.getAll().map { it.id }.toSet()
        val efaConfigIds = efaConfigDao.getAllConfigs().map { it.id }.toSet()

        backup.builds.forEach { build ->
            val existing = buildDao.findBuildByName(build.name)
            // A stored build with the same name keeps its id, so the upsert overwrites it.
            // Otherwise the build gets a new random UUID.
            val buildId = existing?.id ?: UUID.randomUUID()
            // The favorite flag is taken from the stored row, not from the backup. A build with a
            // fresh random id normally has no row yet, so it starts as not favorite.
            val existingFavorite = buildDao.findBuildById(buildId)?.isFavorite ?: false
            // The EFA link is kept only if the id parses and matches a stored config. Otherwise it
            // is null. For example, a build that points at a config skipped above for a bad id
            // ends up with no config.
            val efaId = build.efaConfigId?.toUuidOrNull()?.takeIf { it in efaConfigIds }
            // The backup fields are repacked into an ExportBuild and converted into a build entity
            // plus its decoration rows, both keyed by buildId.
            val (entity, decorations) = ExportBuild(
                name = build.name,
                weaponName = build.weaponName,
                augmentedWeapon = build.augmentedWeapon,
                helmName = build.helmName,
                chestName = build.chestName,
                armName = build.armName,
                waistName = build.waistName,
                legName = build.legName,
                charmName = build.charmName,
                decorations = build.decorations,
                catalogWeaponName = build.catalogWeaponName
            ).toImportedEntities(
                id = buildId,
                name = build.name
            )
            // copy overrides the EFA link and favorite flag after conversion, so the checked
            // values replace whatever toImportedEntities set.
            buildDao.upsertWithDecorations(
                build = entity.copy(efaConfigId = efaId, isFavorite = existingFavorite),
                decorations = decorations
            )
        }

        backup.savedSearches.forEach { search ->
            val existing = searchDao.findByName(search.name)
            // Saved searches are matched by name the same way, so a stored search with that name
            // is replaced in place.
            val searchId = existing?.id ?: UUID.randomUUID()
            val efaId = search.efaConfigId?.toUuidOrNull()?.takeIf { it in efaConfigIds }
            // Target skills, resistances and empty-slot requirements are copied unfiltered. The
            // manual picks are kept only if they refer to unlocked names or stored
            // augmented-weapon ids.
            searchDao.upsertWithChildren(
                search = SearchEntity(
                    id = searchId,
                    name = search.name,
                    weaponType = search.weaponType,
                    efaConfigId = efaId
                ),
                targetSkills = search.targetSkillLevels.map {
                    SearchTargetSkillEntity(searchId = searchId, skillName = it.skillName, level = it.level)
                },
                resistances = search.resistanceRequirements.map {
                    SearchResistanceEntity(searchId = searchId, resistance = it.resistance, minimumValue = it.minimumValue)
                },
                emptySlots = search.emptySlotRequirements.map {
                    SearchEmptySlotEntity(searchId = searchId, level = it.level, count = it.count)
                },
                manualArmors = search.manualArmors
                    .filter { it.armorName in unlockedArmors }
                    .map {
                        // An armor pick survives only when its name is in unlockedArmors. A search
                        // naming a locked armor keeps its other requirements but loses that pick.
                        SearchManualArmorEntity(searchId = searchId, part = it.part, armorName = it.armorName)
                    },
                manualWeapons = search.manualWeapons
                    .filter { it.weaponName in unlockedWeapons }
                    .map { SearchManualWeaponEntity(searchId = searchId, weaponName = it.weaponName) },
                manualAugmentedWeapons = search.manualAugmentedWeapons
                    .mapNotNull { value -> value.augmentedWeaponId.toUuidOrNull() }
                    .filter { it in augmentedWeaponIds }
                    .map { SearchManualAugmentedWeaponEntity(searchId = searchId, augmentedWeaponId = it) },
                manualCharms = search.manualCharms
                    .filter { it.charmName in unlockedCharms }
                    .map { SearchManualCharmEntity(searchId = searchId, charmName = it.charmName) }
            )
        }
    }
