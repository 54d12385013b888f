/*
 * Bulk-sets inventory state through InventoryRepository, using the game database for names. Names
 * are gathered per weapon type and per armor part, so each category reaches the repository as one
 * flat list. The suspend calls run one after another.
 */
package com.mivono.redgaugeworld.engine

import com.mivono.redgaugeworld.data.game.GameDatabase
import com.mivono.redgaugeworld.data.repository.InventoryRepository
import com.mivono.redgaugeworld.model.ArmorPart
import com.mivono.redgaugeworld.model.WeaponType

/**
 * Marks all database equipment unlocked and sets every decoration to 7 owned,
 * or locks everything again and clears the decoration counts.
 */
class InventorySeeder(
    private val inventory: InventoryRepository,
    private val gameDb: GameDatabase,
) {
    suspend fun unlockAll() {
        // Names from every WeaponType are merged, so weapons are unlocked in a single repository
        // call.
        val weapons = WeaponType.entries.flatMap { type -> gameDb.weapons(type).map { it.name } }
        inventory.setWeaponsUnlocked(weapons, true)

        val armors = ArmorPart.entries.flatMap { part -> gameDb.armors(part).map { it.name } }
        inventory.setArmorsUnlocked(armors, true)

        val charms = gameDb.allCharms()
        inventory.setCharmsUnlocked(charms.map { it.name }, true)

        val decorations = gameDb.allDecorations()
        inventory.setDecorationCounts(decorations.map { it.name }, 7)
    }

    suspend fun lockAll() {
        // Weapons, armors and charms are locked by repository-wide calls, but decorations still
        // need the database's names to reset their counts to zero.
        inventory.lockAllWeapons()
        inventory.lockAllArmors()
        inventory.lockAllCharms()

        val decorations = gameDb.allDecorations()
        inventory.setDecorationCounts(decorations.map { it.name }, 0)
    }
}
