/*
 * Moves the app's Room data to and from a BackupEnvelope. exportBackup reads inventory, favorites,
 * builds, saved searches, EFA configs and augmented weapons through the DAOs and maps each row to
 * its backup model, writing UUIDs as strings and instants as epoch milliseconds. importBackup with
 * replacement clears the database and writes everything back in one transaction. It inserts
 * augmented weapons and EFA configs under their backed-up ids before builds and searches, which
 * receive new ids. previewImport only summarizes an envelope, and the non-replacing import is
 * handed to another importBackup overload.
 */
package com.mivono.redgaugeworld.data.backup

import androidx.room.withTransaction

import com.mivono.redgaugeworld.data.local.AppDatabase
import com.mivono.redgaugeworld.data.local.decodeAugmentedWeaponConfig
import com.mivono.redgaugeworld.data.local.encodeAugmentedWeaponConfig
import com.mivono.redgaugeworld.data.local.dao.AugmentedWeaponDao
import com.mivono.redgaugeworld.data.local.dao.BuildDao
import com.mivono.redgaugeworld.data.local.dao.EFAConfigDao
import com.mivono.redgaugeworld.data.local.dao.FavoriteDao
import com.mivono.redgaugeworld.data.local.dao.InventoryDao
import com.mivono.redgaugeworld.data.local.dao.SearchDao
import com.mivono.redgaugeworld.data.local.entity.AugmentedWeaponEntity
import com.mivono.redgaugeworld.data.local.entity.BuildDecorationEntity
import com.mivono.redgaugeworld.data.local.entity.BuildEntity
import com.mivono.redgaugeworld.data.local.entity.DecorationInventoryEntity
import com.mivono.redgaugeworld.data.local.entity.EFAConfigEntity
import com.mivono.redgaugeworld.data.local.entity.EFAConfigItemEntity
import com.mivono.redgaugeworld.data.local.entity.EFAConfigUptimeEntity
import com.mivono.redgaugeworld.data.local.entity.SearchEmptySlotEntity
import com.mivono.redgaugeworld.data.local.entity.SearchEntity
import com.mivono.redgaugeworld.data.local.entity.SearchManualArmorEntity
import com.mivono.redgaugeworld.data.local.entity.SearchManualAugmentedWeaponEntity
import com.mivono.redgaugeworld.data.local.entity.SearchManualCharmEntity
import com.mivono.redgaugeworld.data.local.entity.SearchManualWeaponEntity
import com.mivono.redgaugeworld.data.local.entity.SearchResistanceEntity
import com.mivono.redgaugeworld.data.local.entity.SearchTargetSkillEntity
import com.mivono.redgaugeworld.data.local.entity.FavoriteArmorEntity
import com.mivono.redgaugeworld.data.local.entity.FavoriteArmorSetEntity
import com.mivono.redgaugeworld.data.local.entity.FavoriteCharmEntity
import com.mivono.redgaugeworld.data.local.entity.FavoriteDecorationEntity
import com.mivono.redgaugeworld.data.local.entity.FavoriteMaterialEntity
import com.mivono.redgaugeworld.data.local.entity.FavoriteSkillEntity
import com.mivono.redgaugeworld.data.local.entity.FavoriteWeaponEntity
import com.mivono.redgaugeworld.data.local.entity.UnlockedArmorEntity
import com.mivono.redgaugeworld.data.local.entity.UnlockedCharmEntity
import com.mivono.redgaugeworld.data.local.entity.UnlockedWeaponEntity
import com.mivono.redgaugeworld.model.AugmentedWeaponConfig
import com.mivono.redgaugeworld.model.BackupAugmentedWeapon
import com.mivono.redgaugeworld.model.BackupBuild
import com.mivono.redgaugeworld.model.BackupData
import com.mivono.redgaugeworld.model.BackupDecorationCount
import com.mivono.redgaugeworld.model.BackupEFAConfig
import com.mivono.redgaugeworld.model.BackupEFAConfigItem
import com.mivono.redgaugeworld.model.BackupEFAConfigUptime
import com.mivono.redgaugeworld.model.BackupEnvelope
import com.mivono.redgaugeworld.model.BackupInventory
import com.mivono.redgaugeworld.model.BackupManualArmor
import com.mivono.redgaugeworld.model.BackupManualAugmentedWeapon
import com.mivono.redgaugeworld.model.BackupManualCharm
import com.mivono.redgaugeworld.model.BackupManualWeapon
import com.mivono.redgaugeworld.model.BackupSearch
import com.mivono.redgaugeworld.model.BackupSummary
import com.mivono.redgaugeworld.model.CompactDecoration
import com.mivono.redgaugeworld.model.CompactSkillLevel
import com.mivono.redgaugeworld.model.ExportAugmentedWeapon
import com.mivono.redgaugeworld.model.ExportConstants
import com.mivono.redgaugeworld.model.ExportEmptySlot
import com.mivono.redgaugeworld.model.ExportResistance

import java.time.Instant
import java.util.UUID

import javax.inject.Inject
import javax.inject.Singleton

/**
 * One instance per injection graph. The DAOs are internal rather than private, so other code in
 * this module can use them.
 */
@Singleton
class BackupService @Inject constructor(
    private val db: AppDatabase,
    internal val inventoryDao: InventoryDao,
    internal val favoriteDao: FavoriteDao,
    internal val augmentedWeaponDao: AugmentedWeaponDao,
    internal val buildDao: BuildDao,
    internal val efaConfigDao: EFAConfigDao,
    internal val searchDao: SearchDao,
) {
    /**
     * Produces one backup entry per build, search, EFA config and augmented weapon row. Of all the
     * lists, only favorite materials are sorted; the rest keep the order their DAO returns.
     */
    suspend fun exportBackup(): BackupEnvelope {
        val inventory = BackupInventory(
            unlockedArmors = inventoryDao.getAllUnlockedArmorNames(),
            unlockedWeapons = inventoryDao.getAllUnlockedWeaponNames(),
            unlockedCharms = inventoryDao.getAllUnlockedCharmNames(),
            decorationCounts = inventoryDao.getAllDecorationCounts().map {
                BackupDecorationCount(decorationName = it.decorationName, count = it.count)
            },
            favoriteMaterials = favoriteDao.getAllMaterials().sorted(),
            favoriteSkills = favoriteDao.getAllSkills(),
            favoriteWeapons = favoriteDao.getAllWeapons(),
            favoriteArmors = favoriteDao.getAllArmors(),
            favoriteArmorSets = favoriteDao.getAllArmorSets(),
            favoriteDecorations = favoriteDao.getAllDecorations(),
            favoriteCharms = favoriteDao.getAllCharms(),
        )

        val builds = buildDao.getAllBuilds()
        // One query loads the decorations of every build by id, grouped by buildId. It is skipped
        // when there are no builds. For example, with builds A and B where only A has two
        // decoration rows, the map is {A: 2 rows}, and B gets an empty list through orEmpty.
        val decorationsByBuild = if (builds.isEmpty()) emptyMap() else {
            buildDao.decorationsForBuilds(builds.map { it.id }).groupBy { it.buildId }
        }
        val backupBuilds = builds.map { build ->
            buildJson(build, decorationsByBuild[build.id].orEmpty())
        }

        // searchJson runs seven child queries per search, so N saved searches cost 7N queries
        // after the initial list.
        val backupSearches = searchDao.getAllSearches().map { searchJson(it) }
        val backupEFAConfigs = efaConfigDao.getAllConfigs().map { efaConfigJson(it) }
        // Augmented weapons keep their ids in the backup because saved searches refer to them by
        // id.
        val backupAugmentedWeapons = augmentedWeaponDao.getAll().map { augmentedJson(it) }

        val data = BackupData(
            inventory = inventory,
            builds = backupBuilds,
            savedSearches = backupSearches,
            efaConfigs = backupEFAConfigs,
            augmentedWeapons = backupAugmentedWeapons,
        )
        return BackupEnvelope.of(data)
    }

    /**
     * The augmented weapon entry is built only when the build has both stored config JSON and a
     * weapon name. A build with a weapon name but no config exports augmentedWeapon as null and
     * carries only weaponName. The build's own id is not exported, and import assigns a new one.
     */
    private fun buildJson(build: BuildEntity, decorations: List<BuildDecorationEntity>): BackupBuild {
        val augConfig = build.augmentedWeaponConfigJson
            ?.let { decodeAugmentedWeaponConfig(it) }
        val exportWeapon = augConfig?.let { config ->
            build.weaponName?.let { weaponName ->
                ExportAugmentedWeapon(
                    weaponName = weaponName,
                    augments = config.augments,
                    customUpgrades = config.customUpgrades,
                )
            }
        }
        // efaConfigId is written as the config's UUID string, or null when the build has none. It
        // matches the id exported for that config, since configs keep their ids.
        return BackupBuild(
            name = build.name,
            weaponName = build.weaponName,
            augmentedWeapon = exportWeapon,
            helmName = build.helmName,
            chestName = build.chestName,
            armName = build.armName,
            waistName = build.waistName,
            legName = build.legName,
            charmName = build.charmName,
            decorations = decorations.map {
                CompactDecoration(
                    decorationName = it.decorationName,
                    equipmentType = it.equipmentType,
                    slotIndex = it.slotIndex,
                )
            },
            efaConfigId = build.efaConfigId?.toString(),
        )
    }

    /**
     * The search's own id is used only to fetch its child rows and is not written to the backup.
     */
    private suspend fun searchJson(search: SearchEntity): BackupSearch {
        val id = search.id
        return BackupSearch(
            name = search.name,
            weaponType = search.weaponType,
            targetSkillLevels = searchDao.targetSkills(id).map {
                CompactSkillLevel(skillName = it.skillName, level = it.level)
            },
            resistanceRequirements = searchDao.resistances(id).map {
                ExportResistance(resistance = it.resistance, minimumValue = it.minimumValue)
            },
            emptySlotRequirements = searchDao.emptySlots(id).map {
                ExportEmptySlot(level = it.level, count = it.count)
            },
            manualWeapons = searchDao.manualWeapons(id).map {
                BackupManualWeapon(weaponName = it.weaponName)
            },
            manualAugmentedWeapons = searchDao.manualAugmentedWeapons(id).map {
                // Stored as the UUID string of an augmented weapon, which import parses back with
                // UUID.fromString.
                BackupManualAugmentedWeapon(augmentedWeaponId = it.augmentedWeaponId.toString())
            },
            manualArmors = searchDao.manualArmors(id).map {
                BackupManualArmor(armorName = it.armorName, part = it.part)
            },
            manualCharms = searchDao.manualCharms(id).map {
                BackupManualCharm(charmName = it.charmName)
            },
            efaConfigId = search.efaConfigId?.toString(),
        )
    }

    /**
     * The config id is exported because builds and searches point at it through efaConfigId. Each
     * config adds two child queries, one for uptimes and one for items.
     */
    private suspend fun efaConfigJson(config: EFAConfigEntity): BackupEFAConfig {
        val id = config.id
        return BackupEFAConfig(
            id = id.toString(),
            name = config.name,
            weaponType = config.weaponType,
            hitzoneSourceJson = config.hitzoneSourceJson,
            isWoundedPart = config.isWoundedPart,
            sharpnessConfigJson = config.sharpnessConfigJson ?: "",
            motionValueConfigJson = config.motionValueConfigJson,
            weaponStateId = config.weaponStateId,
            skillUptimes = efaConfigDao.uptimes(id).map {
                BackupEFAConfigUptime(skillName = it.skillName, uptime = it.uptime)
            },
            items = efaConfigDao.items(id).map {
                BackupEFAConfigItem(itemName = it.itemName)
            },
        )
    }

    /**
     * createTime becomes epoch milliseconds, so any precision below a millisecond is lost on the
     * round trip through Instant.ofEpochMilli.
     */
    private fun augmentedJson(weapon: AugmentedWeaponEntity): BackupAugmentedWeapon {
        return BackupAugmentedWeapon(
            id = weapon.id.toString(),
            baseWeaponName = weapon.weaponName,
            configJson = weapon.configJson,
            createTime = weapon.createTime.toEpochMilli(),
        )
    }

    /**
     * Reads only the envelope and never touches the database, so it can show what an import would
     * bring in before any data changes.
     */
    fun previewImport(envelope: BackupEnvelope): BackupSummary {
        return envelope.backup.summarize()
    }

    /**
     * When replaceExisting is true, every table is emptied first. When it is false, the backup is
     * merged into the existing data by name instead (see the importBackup extension).
     */
    suspend fun importBackup(envelope: BackupEnvelope, replaceExisting: Boolean) {
        val backup = envelope.backup
        val inventory = backup.inventory
        // Without replacement the work goes to the overload taking the backup and its inventory,
        // so everything below runs only when replacing.
        if (!replaceExisting) return importBackup(backup, inventory)

        // The clear runs inside the transaction below. If any insert then fails, the rollback
        // also restores the cleared tables.
        db.withTransaction {
            if (replaceExisting) {
                db.clearAllTables()
            }

            // Each name gets its own DAO call, and decoration counts are written as name and count
            // pairs.
            for (name in inventory.unlockedArmors) inventoryDao.unlockArmor(UnlockedArmorEntity(name))
            for (name in inventory.unlockedWeapons) inventoryDao.unlockWeapon(UnlockedWeaponEntity(name))
            for (name in inventory.unlockedCharms) inventoryDao.unlockCharm(UnlockedCharmEntity(name))
            for (item in inventory.decorationCounts) {
                inventoryDao.setDecorationCount(DecorationInventoryEntity(item.decorationName, item.count))
            }

            // A missing frozen-material list falls back to the defaults
            val frozen = inventory.favoriteMaterials ?: ExportConstants.defaultFrozenMaterials
            // A null list means the defaults are used, but an empty list is kept as it is and adds
            // no frozen materials.
            for (name in frozen) favoriteDao.addMaterial(FavoriteMaterialEntity(name))
            for (name in inventory.favoriteSkills) favoriteDao.addSkill(FavoriteSkillEntity(name))
            for (name in inventory.favoriteWeapons) favoriteDao.addWeapon(FavoriteWeaponEntity(name))
            for (name in inventory.favoriteArmors) favoriteDao.addArmor(FavoriteArmorEntity(name))
            for (name in inventory.favoriteArmorSets) favoriteDao.addArmorSet(FavoriteArmorSetEntity(name))
            for (name in inventory.favoriteDecorations) favoriteDao.addDecoration(FavoriteDecorationEntity(name))
            for (name in inventory.favoriteCharms) favoriteDao.addCharm(FavoriteCharmEntity(name))

            // Augmented weapons and EFA configs are written first and keep their backed-up ids,
            // because builds and searches below refer to them by those UUIDs. A malformed id makes
            // UUID.fromString throw, which ends the transaction.
            for (weapon in backup.augmentedWeapons) {
                val id = UUID.fromString(weapon.id)
                augmentedWeaponDao.insert(
                    AugmentedWeaponEntity(
                        id = id,
                        weaponName = weapon.baseWeaponName,
                        configJson = weapon.configJson,
                        createTime = Instant.ofEpochMilli(weapon.createTime),
                    )
                )
            }

            for (config in backup.efaConfigs) {
                val id = UUID.fromString(config.id)
                efaConfigDao.insertConfig(
                    EFAConfigEntity(
                        id = id,
                        name = config.name,
                        weaponType = config.weaponType,
                        hitzoneSourceJson = config.hitzoneSourceJson,
                        isWoundedPart = config.isWoundedPart,
                        sharpnessConfigJson = config.sharpnessConfigJson,
                        motionValueConfigJson = config.motionValueConfigJson,
                        weaponStateId = config.weaponStateId,
                    )
                )
                // Each uptime and item row is tied to its parent by the parsed config id. Uptimes
                // go through upsert and items through insert.
                for (uptime in config.skillUptimes) {
                    efaConfigDao.upsertUptime(
                        EFAConfigUptimeEntity(
                            efaConfigId = id,
                            skillName = uptime.skillName,
                            uptime = uptime.uptime,
                        )
                    )
                }
                for (item in config.items) {
                    efaConfigDao.insertItem(
                        EFAConfigItemEntity(
                            efaConfigId = id,
                            itemName = item.itemName,
                        )
                    )
                }
            }

            // Each build gets a new random UUID. Its decorations are attached to that new id after
            // the build row is inserted.
            for (build in backup.builds) {
                val effectiveWeapon = build.augmentedWeapon
                // The stored config JSON is rebuilt from augments and customUpgrades only when the
                // backup has an augmented weapon. Otherwise it stays null.
                val configJson = effectiveWeapon?.let { w ->
                    encodeAugmentedWeaponConfig(
                        AugmentedWeaponConfig(
                            augments = w.augments,
                            customUpgrades = w.customUpgrades,
                        )
                    )
                }
                // The weapon name comes from the augmented weapon when there is one and from the
                // plain weaponName otherwise. efaConfigId is parsed with UUID.fromString, which
                // throws on a malformed string.
                val buildEntity = BuildEntity(
                    id = UUID.randomUUID(),
                    name = build.name,
                    weaponName = effectiveWeapon?.weaponName ?: build.weaponName,
                    augmentedWeaponConfigJson = configJson,
                    helmName = build.helmName,
                    chestName = build.chestName,
                    armName = build.armName,
                    waistName = build.waistName,
                    legName = build.legName,
                    charmName = build.charmName,
                    efaConfigId = build.efaConfigId?.let { UUID.fromString(it) },
                )
                buildDao.insertBuild(buildEntity)
                val buildId = buildEntity.id
                val decorations = build.decorations.map {
                    BuildDecorationEntity(
                        buildId = buildId,
                        decorationName = it.decorationName,
                        equipmentType = it.equipmentType,
                        slotIndex = it.slotIndex,
                    )
                }
                // The batch insert is called only with a non-empty list.
                if (decorations.isNotEmpty()) {
                    buildDao.insertDecorations(decorations)
                }
            }

            // Each search gets a new random UUID. Its seven child lists are each mapped to that id
            // and batch-inserted only when non-empty.
            for (search in backup.savedSearches) {
                val searchEntity = SearchEntity(
                    id = UUID.randomUUID(),
                    name = search.name,
                    weaponType = search.weaponType,
                    efaConfigId = search.efaConfigId?.let { UUID.fromString(it) },
                )
                searchDao.insertSearch(searchEntity)
                val searchId = searchEntity.id
                val skills = search.targetSkillLevels.map {
                    SearchTargetSkillEntity(
                        searchId = searchId,
                        skillName = it.skillName,
                        level = it.level,
                    )
                }
                if (skills.isNotEmpty()) searchDao.insertTargetSkills(skills)
                val resList = search.resistanceRequirements.map {
                    SearchResistanceEntity(
                        searchId = searchId,
                        resistance = it.resistance,
                        minimumValue = it.minimumValue,
                    )
                }
                if (resList.isNotEmpty()) searchDao.insertResistances(resList)
                val emptySlots = search.emptySlotRequirements.map {
                    SearchEmptySlotEntity(
                        searchId = searchId,
                        level = it.level,
                        count = it.count,
                    )
                }
                if (emptySlots.isNotEmpty()) searchDao.insertEmptySlots(emptySlots)
                val manualWeapons = search.manualWeapons.map {
                    SearchManualWeaponEntity(
                        searchId = searchId,
                        weaponName = it.weaponName,
                    )
                }
                if (manualWeapons.isNotEmpty()) searchDao.insertManualWeapons(manualWeapons)
                // Each manual augmented weapon id is parsed with UUID.fromString. A malformed
                // string throws, and the whole replacing import is rolled back.
                val manualAugmentedWeapons = search.manualAugmentedWeapons.map {
                    SearchManualAugmentedWeaponEntity(
                        searchId = searchId,
                        augmentedWeaponId = UUID.fromString(it.augmentedWeaponId),
                    )
                }
                if (manualAugmentedWeapons.isNotEmpty()) searchDao.insertManualAugmentedWeapons(manualAugmentedWeapons)
                val manualArmors = search.manualArmors.map {
                    SearchManualArmorEntity(
                        searchId = searchId,
                        armorName = it.armorName,
                        part = it.part,
                    )
                }
                if (manualArmors.isNotEmpty()) searchDao.insertManualArmors(manualArmors)
                val manualCharms = search.manualCharms.map {
                    SearchManualCharmEntity(
                        searchId = searchId,
                        charmName = it.charmName,
                    )
                }
                if (manualCharms.isNotEmpty()) searchDao.insertManualCharms(manualCharms)
            }
        }
    }

}

/**
 * Returns null for any failure, including a malformed string, where the import code calls
 * UUID.fromString and lets it throw.
 */
internal fun String.toUuidOrNull(): UUID? = try {
    UUID.fromString(this)
} catch (_: Throwable) {
    null
}
