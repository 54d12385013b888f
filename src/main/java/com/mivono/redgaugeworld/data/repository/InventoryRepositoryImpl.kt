/*
 * Exposes the player's inventory by reading unlocked armor, weapon and charm names, decoration
 * counts and augmented weapon rows from the DAOs, then resolving each name against the game
 * database into model objects. observeInventory merges five flows into a single Inventory, and the
 * write methods turn an unlocked flag or a count into a DAO insert or delete.
 */
package com.mivono.redgaugeworld.data.repository

import com.mivono.redgaugeworld.data.game.GameDatabase
import com.mivono.redgaugeworld.data.local.dao.AugmentedWeaponDao
import com.mivono.redgaugeworld.data.local.dao.InventoryDao
import com.mivono.redgaugeworld.data.local.entity.DecorationInventoryEntity
import com.mivono.redgaugeworld.data.local.entity.UnlockedArmorEntity
import com.mivono.redgaugeworld.data.local.entity.UnlockedCharmEntity
import com.mivono.redgaugeworld.data.local.entity.UnlockedWeaponEntity
import com.mivono.redgaugeworld.model.Armor
import com.mivono.redgaugeworld.model.Charm
import com.mivono.redgaugeworld.model.DecorationInventoryItem
import com.mivono.redgaugeworld.model.Inventory
import com.mivono.redgaugeworld.model.WeaponItem

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

class InventoryRepositoryImpl(
    private val inventoryDao: InventoryDao,
    private val augmentedWeaponDao: AugmentedWeaponDao,
    private val gameDb: GameDatabase,
) : InventoryRepository {

    /**
     * Converting to a set drops any repeated names the DAO returns. The armor, weapon and charm
     * flows all follow this same pattern.
     */
    override fun observeUnlockedArmorNames(): Flow<Set<String>> = inventoryDao.observeUnlockedArmorNames().map { it.toSet() }
    override fun observeUnlockedWeaponNames(): Flow<Set<String>> = inventoryDao.observeUnlockedWeaponNames().map { it.toSet() }
    override fun observeUnlockedCharmNames(): Flow<Set<String>> = inventoryDao.observeUnlockedCharmNames().map { it.toSet() }

    /**
     * associate keeps the last count it sees for a name, so if two rows share a decorationName,
     * the later one wins.
     */
    override fun observeDecorationCounts(): Flow<Map<String, Int>> {
        return inventoryDao.observeDecorationCounts().map { entities ->
            entities.associate { it.decorationName to it.count }
        }
    }

    override fun observeInventory(): Flow<Inventory> {
        // combine emits again whenever any of the five source flows emits, so any unlock or count
        // change rebuilds the whole Inventory.
        return combine(
            observeUnlockedWeaponNames(),
            observeUnlockedArmorNames(),
            observeUnlockedCharmNames(),
            observeDecorationCounts(),
            augmentedWeaponDao.observeAll(),
        ) { weaponNames, armorNames, charmNames, dc, augEntities ->
            // ★ 分两类物品
            val baseWeapons = ArrayList<WeaponItem.Base>()
            for (name in weaponNames) {
                // A name the game database cannot resolve is skipped without error, so stale or
                // misspelled rows simply vanish from the result.
                val w = gameDb.weapon(name)
                if (w != null) baseWeapons.add(WeaponItem.Base(w))
            }
            val augmentedWeapons = ArrayList<WeaponItem.Augmented>()
            // An augmented entry is kept only when both toModel and resolvedWeapon return
            // non-null; if either fails, the entry is dropped.
            for (e in augEntities) {
                val aw = e.toModel(gameDb)
                val resolved = aw?.resolvedWeapon(gameDb)
                if (aw != null && resolved != null) {
                    augmentedWeapons.add(WeaponItem.Augmented(aw, resolved))
                }
            }

            val armors = ArrayList<Armor>()
            for (name in armorNames) {
                val a = gameDb.armor(name)
                if (a != null) armors.add(a)
            }

            val charms = ArrayList<Charm>()
            for (name in charmNames) {
                val c = gameDb.charm(name)
                if (c != null) charms.add(c)
            }

            val pouch = ArrayList<DecorationInventoryItem>()
            for ((name, cnt) in dc) {
                // Counts of zero or below are skipped before lookup. For example, a stored count
                // of 0 never produces a pouch entry.
                if (cnt <= 0) continue
                val d = gameDb.decoration(name)
                if (d != null) pouch.add(DecorationInventoryItem(d, cnt))
            }

            // In the weapons list, base weapons come first and augmented weapons follow.
            Inventory(
                weapons = baseWeapons + augmentedWeapons,
                armors = armors,
                decorations = pouch,
                charms = charms,
            )
        }
    }

    override suspend fun setArmorUnlocked(name: String, unlocked: Boolean) {
        // Unlocking inserts an entity, while locking deletes by name.
        if (unlocked) inventoryDao.unlockArmor(UnlockedArmorEntity(name))
        else inventoryDao.lockArmor(name)
    }

    override suspend fun setWeaponUnlocked(name: String, unlocked: Boolean) {
        if (unlocked) inventoryDao.unlockWeapon(UnlockedWeaponEntity(name))
        else inventoryDao.lockWeapon(name)
    }

    override suspend fun setCharmUnlocked(name: String, unlocked: Boolean) {
        if (unlocked) inventoryDao.unlockCharm(UnlockedCharmEntity(name))
        else inventoryDao.lockCharm(name)
    }

    override suspend fun setDecorationCount(name: String, count: Int) {
        // A count of zero or below removes the row rather than storing it. For example,
        // setDecorationCount(name, 0) clears that decoration.
        if (count <= 0) {
            inventoryDao.clearDecorationCount(name)
        } else {
            inventoryDao.setDecorationCount(DecorationInventoryEntity(name, count))
        }
    }

    override suspend fun setDecorationCounts(names: Collection<String>, count: Int) {
        // Duplicate names are removed before any DAO call, and an empty input returns without
        // touching the database.
        val uniqueNames = names.distinct()
        if (uniqueNames.isEmpty()) return

        // Every listed decoration receives the same count, and a count of zero or below clears
        // them all.
        if (count <= 0) {
            inventoryDao.clearDecorationCounts(uniqueNames)
        } else {
            inventoryDao.setDecorationCounts(uniqueNames.map { DecorationInventoryEntity(it, count) })
        }
    }

    override suspend fun setArmorsUnlocked(names: Collection<String>, unlocked: Boolean) {
        // Duplicates are removed first and empty input is a no-op. True inserts one entity per
        // name; false deletes the listed names.
        val uniqueNames = names.distinct()
        if (uniqueNames.isEmpty()) return

        if (unlocked) {
            inventoryDao.unlockArmors(uniqueNames.map { UnlockedArmorEntity(it) })
        } else {
            inventoryDao.lockArmors(uniqueNames)
        }
    }

    override suspend fun setWeaponsUnlocked(names: Collection<String>, unlocked: Boolean) {
        val uniqueNames = names.distinct()
        if (uniqueNames.isEmpty()) return

        if (unlocked) {
            inventoryDao.unlockWeapons(uniqueNames.map { UnlockedWeaponEntity(it) })
        } else {
            inventoryDao.lockWeapons(uniqueNames)
        }
    }

    override suspend fun setCharmsUnlocked(names: Collection<String>, unlocked: Boolean) {
        val uniqueNames = names.distinct()
        if (uniqueNames.isEmpty()) return

        if (unlocked) {
            inventoryDao.unlockCharms(uniqueNames.map { UnlockedCharmEntity(it) })
        } else {
            inventoryDao.lockCharms(uniqueNames)
        }
    }

    // ★ 通用锁定
    override suspend fun lockAllArmors() { inventoryDao.lockAllArmors() }
    /**
     * Each lockAll method delegates straight to its DAO counterpart, with no filtering in this
     * layer.
     */
    override suspend fun lockAllWeapons() { inventoryDao.lockAllWeapons() }
    override suspend fun lockAllCharms() { inventoryDao.lockAllCharms() }
}
