/*
 * Builds loadouts by hand from two armor pieces to check set bonus activation, how a secret skill
 * lifts another skill's cap, and the search seed taken from a loadout. The loadout helper gives
 * the set bonus to only as many pieces as setPieces asks, then calls withActivatedBonusSkills, so
 * setBonusSkills is filled before any test reads it.
 */
package com.mivono.redgaugeworld.model

import org.junit.Assert.assertEquals
import org.junit.Test

class LoadoutTest {
    private val secret = Skill("Hidden Edge Secret", "Hidden Edge Secret", SkillType.Secret, 0, 1)
    private val attack = Skill("Attack", "Attack", SkillType.Equipment, 1, maxLevel = 7, baseMaxLevel = 5, unlockedBy = secret)
    private val guard = Skill("Guard", "Guard", SkillType.Equipment, 2, maxLevel = 3)
    /**
     * Two pieces of this bonus grant the secret at level 1, so loadout(1) grants nothing and
     * loadout(2) grants it.
     */
    private val bonus = SetBonus("Hidden Edge", "Hidden Edge", listOf(SetBonusRequirement(secret, 1, 2)))

    private fun armor(name: String, part: ArmorPart, setBonus: SetBonus?, vararg skills: SkillLevel) =
        ArmorItem.Base(Armor(name, name, "Set", part = part, rarity = 1, skills = skills.toList(), slots = emptyList(),
            setBonus = setBonus, defense = 10, fireResistance = 1, waterResistance = 0, iceResistance = 0,
            thunderResistance = 0, dragonResistance = 0))

    private fun loadout(setPieces: Int) = Loadout(
        helm = armor("Helm", ArmorPart.Helm, bonus.takeIf { setPieces >= 1 }, SkillLevel(attack, 4)),
        chest = armor("Chest", ArmorPart.Chest, bonus.takeIf { setPieces >= 2 }, SkillLevel(attack, 3), SkillLevel(guard, 4)),
    ).withActivatedBonusSkills()

    @Test fun setBonusSkillActivatesAtItsPieceCount() {
        assertEquals(emptyList<SkillLevel>(), loadout(1).setBonusSkills)
        val full = loadout(2)
        assertEquals(listOf(SkillLevel(secret, 1)), full.setBonusSkills)
        assertEquals(1, full.totalSkills().single { it.skill == secret }.level)
    }

    @Test fun secretSkillLiftsTheBaseCap() {
        // Attack totals 7: capped at its base 5 until the secret skill is active, then at 7.
        val targets = listOf(SkillLevel(attack, 3), SkillLevel(guard, 3))
        // Guard totals 4 against its cap of 3, which the target of 3 already uses up, so it never
        // appears; the secret counts as extra in loadout(2) because no target names it.
        assertEquals(listOf(SkillLevel(attack, 2)), loadout(1).extraSkills(targets))
        assertEquals(listOf(SkillLevel(secret, 1), SkillLevel(attack, 4)), loadout(2).extraSkills(targets))
    }

    @Test fun searchSeedCapsLevelsAtMaxAndKeepsDisplayOrder() {
        val seed = loadout(2).searchSeed()
        assertEquals(null, seed.weaponType)
        // With the secret active, Attack 7 is kept, while Guard 4 drops to its max of 3.
        assertEquals(
            listOf(CompactSkillLevel("Hidden Edge Secret", 1), CompactSkillLevel("Attack", 7), CompactSkillLevel("Guard", 3)),
            seed.targetSkillLevels,
        )
    }
}
