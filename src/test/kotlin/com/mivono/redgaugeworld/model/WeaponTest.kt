/*
 * Checks values that Weapon and its helpers derive: the best sharpness tier handicraft can reach,
 * a weapon resolved with custom upgrades, and bowgun ammo parsed and grouped by family. Weapons
 * are built inline, and the upgrade test answers database lookups through a reflection proxy
 * instead of the SQLite catalogue.
 */
package com.mivono.redgaugeworld.model

import com.mivono.redgaugeworld.data.game.GameDatabase
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test

class WeaponTest {
    private fun weapon(sharpness: Sharpness?, handicraft: Sharpness?) = Weapon(
        name = "Blade", localizedName = "Blade", type = WeaponType.LongSword, sortOrder = 0, rarity = 5,
        attack = 200, displayAttack = 660, affinity = 0, defenseBonus = 0, element = WeaponElement.None,
        elementValue = 0, sharpness = sharpness, handicraft = handicraft, slots = listOf(1),
        allowsCustomUpgrades = true, allowsSharpnessMod = true,
    )

    private val greenTop = Sharpness(50, 50, 50, 60, 0, 0, 0)

    @Test fun maxSharpnessTierSpendsHandicraftFromTheTop() {
        // With no handicraft the tier stays at the gauge's own top, green.
        assertEquals(SharpnessTier.Green, weapon(greenTop, Sharpness(0, 0, 0, 0, 0, 0, 0)).maxSharpnessTier)
        assertEquals(SharpnessTier.Blue, weapon(greenTop, Sharpness(0, 0, 0, 0, 40, 0, 0)).maxSharpnessTier)
        // Only 50 points are spent, top tier first: 50 to purple leaves nothing for lower tiers.
        assertEquals(SharpnessTier.Purple, weapon(greenTop, Sharpness(0, 0, 0, 0, 30, 30, 60)).maxSharpnessTier)
        assertEquals(null, weapon(null, greenTop).maxSharpnessTier)
    }

    @Test fun customUpgradesScaleRulesAndExtendTopSharpness() {
        val base = weapon(greenTop, null)
        val rule = CustomUpgradeRule(CustomUpgradeMod.Attack, 5, 0, 0, 0, 0)
        val sharpRule = CustomUpgradeRule(CustomUpgradeMod.Sharpness, 0, 0, 0, 0, 10)
        // A dynamic proxy implements GameDatabase: weapon answers only for the name Blade,
        // customUpgradeRule returns the rule for Attack or Sharpness, and every other call returns
        // null.
        val gameDb = Proxy.newProxyInstance(GameDatabase::class.java.classLoader, arrayOf(GameDatabase::class.java)) { _, m, args ->
            when (m.name) {
                "weapon" -> base.takeIf { args[0] == base.name }
                "customUpgradeRule" -> when (args[0]) {
                    CustomUpgradeMod.Attack -> rule
                    CustomUpgradeMod.Sharpness -> sharpRule
                    else -> null
                }
                else -> null
            }
        } as GameDatabase
        val upgrades = CustomUpgradeConfig().withCount(CustomUpgradeMod.Attack, 3).withCount(CustomUpgradeMod.Sharpness, 2)
        // total sums the per-mod counts, 3 plus 2.
        assertEquals(5, upgrades.total)
        val resolved = AugmentedWeapon(baseWeaponName = "Blade", customUpgrades = upgrades).resolvedWeapon(gameDb)!!
        // Three Attack upgrades at 5 each: 200 + 15 = 215.
        assertEquals(215, resolved.attack)
        // Two Sharpness upgrades at 10 each lengthen the top filled tier, green, from 60 to 80.
        assertEquals(Sharpness(50, 50, 50, 80, 0, 0, 0), resolved.sharpness)
    }

    @Test fun ammoTypesParseAndGroupWithoutSupportAmmo() {
        assertEquals(ParsedAmmo("pierce", 2, false), parseAmmoType("pierce_2"))
        assertEquals(ParsedAmmo("recover", 1, true), parseAmmoType("recover_1"))
        // A name with no level suffix, like flaming, gets a null level and can map to a family
        // with a different name.
        assertEquals(ParsedAmmo("fire", null, false), parseAmmoType("flaming"))
        val ammo = listOf("normal_1", "recover_1", "normal_2", "flaming").map { WeaponSpecials.BowgunAmmo(it, 3, false) }
        val families = WeaponSpecials.Bowgun("2", "wyvern", ammo).ammoByFamily()
        // recover_1 is dropped as support ammo, and families keep the order in which their first
        // member appears in the list.
        assertEquals(listOf("normal", "fire"), families.keys.toList())
        assertEquals(listOf("normal_1", "normal_2"), families.getValue("normal").map { it.type })
    }
}
