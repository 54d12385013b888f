/*
 * Opens the bundled world.sqlite asset through SqliteGameDatabase.open, as the app does, and
 * checks each query against the fixture's rows. The areas covered are weapons, armour and set
 * bonuses, skills, decorations, charm chains, monsters, material sources, crafting, augments,
 * motion values, presets and localisation. A further group pins rules the loader applies on top of
 * the rows: sharpness columns, specials parsed per table, monster drops merged into quests, and
 * appraisal ordering. Most tests share one lazily opened database; tests that need another locale
 * or a stale file on disk open their own.
 */
package com.mivono.redgaugeworld.data.game

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.mivono.redgaugeworld.model.ArmorPart
import com.mivono.redgaugeworld.model.AugmentBonus
import com.mivono.redgaugeworld.model.CustomUpgradeMod
import com.mivono.redgaugeworld.model.DamageType
import com.mivono.redgaugeworld.model.MaterialSourceKind
import com.mivono.redgaugeworld.model.MonsterStatus
import com.mivono.redgaugeworld.model.QuestRank
import com.mivono.redgaugeworld.model.RecommendedSkillCategory
import com.mivono.redgaugeworld.model.Sharpness
import com.mivono.redgaugeworld.model.SharpnessTier
import com.mivono.redgaugeworld.model.SkillType
import com.mivono.redgaugeworld.model.WeaponCraftKind
import com.mivono.redgaugeworld.model.WeaponElement
import com.mivono.redgaugeworld.model.WeaponSpecials
import com.mivono.redgaugeworld.model.WeaponType
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Reads the made-up asset world.sqlite through SqliteGameDatabase.open, as the app does. */
@RunWith(RobolectricTestRunner::class)
class SqliteGameDatabaseTest {
    /**
     * db opens on first use and is then shared by the tests that read it; open() stays separate
     * for tests that need a fresh database.
     */
    companion object {
        /**
         * open is a suspend function, so it is run to completion in runBlocking.
         */
        private fun open() = runBlocking { SqliteGameDatabase.open(ApplicationProvider.getApplicationContext<Context>()) }
        private val db by lazy { open() }
    }

    @Test fun weaponsByTypeWithSharpnessSlotsAndSpecials() {
        val swords = db.weapons(WeaponType.GreatSword)
        assertEquals(listOf("Cinder Cleaver I", "Cinder Cleaver II"), swords.map { it.name })
        // Index 1 is Cinder Cleaver II, by the order asserted on the line above.
        val cleaver = swords[1]
        assertEquals(listOf(3, 1), cleaver.slots)
        assertEquals(Sharpness(50, 50, 60, 70, 70, 40, 10), cleaver.sharpness)
        assertEquals(WeaponElement.Fire to 270, cleaver.element to cleaver.elementValue)
    }

    @Test fun armorSetsAndSetBonuses() {
        // The fixture has three armours for every ArmorPart.
        ArmorPart.entries.forEach { assertEquals(3, db.armors(it).size) }
        val storm = db.armorSet("Stormhide")!!
        assertEquals(listOf("Stormhide Crest", "Stormhide Cuirass", "Stormhide Gauntlets", "Stormhide Sash", "Stormhide Boots"), storm.armors.map { it.name })
        // Each requirement pairs a skill with the piece count that triggers it: Storm Bond at 2
        // pieces and Overdrive Secret at 4.
        assertEquals(listOf("Storm Bond" to 2, "Overdrive Secret" to 4), storm.setBonus!!.requirements.map { it.skill.name to it.requiredPieceCount })
        assertEquals(listOf(2, 1, 1), db.armor("Duskweave Belt")!!.slots)
        // A set with no bonus gives null rather than an empty bonus.
        assertNull(db.armorSet("Duskweave")!!.setBonus)
        assertEquals(listOf("Cinderscale Braces", "Stormhide Crest", "Stormhide Gauntlets", "Duskweave Belt"), db.armorsWithSkill("Keen Edge").map { it.name })
    }

    @Test fun skillsWithLevelsSetAndSecretSkillsAndUnlocks() {
        val overdrive = db.skill("Overdrive")!!
        // Overdrive's base max level of 3 differs from its max level of 5, and the skill names the
        // secret skill that unlocks it.
        assertEquals(Triple(SkillType.Equipment, 3, 5), Triple(overdrive.type, overdrive.baseMaxLevel, overdrive.maxLevel))
        assertEquals("Overdrive Secret", overdrive.unlockedBy?.name)
        assertEquals(SkillType.Secret, db.skill("Overdrive Secret")!!.type)
        assertEquals(SkillType.Set, db.skill("Ember Pact")!!.type)
        assertEquals("Keen Edge level 5.", db.skill("Keen Edge")!!.levelDescriptions[5])
        assertEquals(listOf("Stormhide Will"), db.setBonusesWithSkill("Overdrive Secret").map { it.name })
        assertEquals(listOf("Cinderscale"), db.armorSetsWithSetBonusSkill("Ember Pact").map { it.name })
    }

    @Test fun decorations() {
        assertEquals(listOf("Keen Gem", "Keen Brute Gem", "Keen Gem IV"), db.decorationsWithSkill("Keen Edge").map { it.name })
        assertEquals(4 to listOf("Keen Edge", "Brute Force"), db.decoration("Keen Brute Gem")!!.let { it.slotLevel to it.skills.map { s -> s.skill.name } })
        // Only single-skill level-1 decorations set the smallest slot for a skill.
        assertEquals(listOf(1, 3, null), listOf("Brute Force", "Deep Focus", "Ember Pact").map(db::decorationLevelForSkill))
    }

    @Test fun charmsAndTheirUpgradeChain() {
        assertEquals(listOf("Hunter Charm I", "Hunter Charm II", "Hunter Charm III"), db.charmsWithSkill("Keen Edge").map { it.name })
        // Follows each charm's craft parent until none is left, which yields the upgrade chain
        // from III down to I.
        val chain = generateSequence(db.charm("Hunter Charm III")) { db.charmCraft(it.name)?.parent }.map { it.name }.toList()
        assertEquals(listOf("Hunter Charm III", "Hunter Charm II", "Hunter Charm I"), chain)
        assertEquals(listOf("Stormwing Horn" to 1, "Glimmerfang Fang" to 3), db.charmCraft("Hunter Charm III")!!.materials.map { it.material.name to it.quantity })
    }

    @Test fun monstersWithSpeciesHitzonesAndWeaknesses() {
        assertEquals(listOf("Pyrelisk", "Glimmerfang", "Tidecoil", "Stormwing Elder"), db.allMonsters().map { it.name })
        assertEquals(listOf("beast", "serpent"), db.monster("Tidecoil")!!.species)
        // Each part comes with its sever value, and index 1 of the same list is the head, checked
        // next for its localized name.
        assertEquals(listOf("body" to 40, "head" to 60, "tail" to 50, "wing" to 45), db.monsterHitzones("Pyrelisk").map { it.partName to it.sever })
        assertEquals("Head", db.monsterHitzones("Pyrelisk")[1].localizedPartName)
        assertEquals(listOf(MonsterStatus.Blast, MonsterStatus.Poison, MonsterStatus.Sleep), db.monsterWeaknesses("Pyrelisk").map { it.status })
    }

    @Test fun materialsAndWhereTheyComeFrom() {
        // A set, so the order of the kinds does not matter.
        assertEquals(setOf(MaterialSourceKind.Quest, MaterialSourceKind.Gathering, MaterialSourceKind.Shop), db.materialSourceKinds("Ember Ore"))
        val ore = db.materialSources("Ember Ore")
        assertEquals(listOf("Embers in the Pass" to "Quest Reward"), ore.hunting.map { it.quest.localizedName to it.kind })
        // A gathering source may have no rank; here Ashen Steppe has null while Thunder Spire is
        // high rank.
        assertEquals(listOf("Ashen Steppe" to null, "Thunder Spire" to QuestRank.HighRank), ore.gathering.map { it.mapLocalizedName to it.rank })
        val flask = db.materialSources("Vigor Flask").combinations
        assertEquals(listOf(listOf("Bitterleaf", "Honeycap") to 1, listOf("Bitterleaf", "Binding Resin") to 2), flask.map { c -> c.ingredients.map { it.name } to c.resultQuantity })
        val event = db.materialSources("Veiled Feystone").hunting.single().quest
        // The only hunting source of this material is event quest 901.
        assertEquals(901 to true, event.questNo to event.isEventQuest)
        // Lists the feystones whose appraisal can yield Keen Gem.
        assertEquals(listOf("Ashen Feystone", "Veiled Feystone"), db.decorationAppraisalSources("Keen Gem").map { it.feystone.name })
    }

    @Test fun craftingRecipes() {
        val crafts = db.weaponCrafts("Cinder Cleaver II")
        // Cinder Cleaver II has two recipes: a forge with no parent and an upgrade from Cinder
        // Cleaver I, whose materials are checked next.
        assertEquals(listOf(WeaponCraftKind.Forge to null, WeaponCraftKind.Upgrade to "Cinder Cleaver I"), crafts.map { it.kind to it.parent?.name })
        assertEquals(listOf("Pyrelisk Plate" to 1, "Dusk Ore" to 2), crafts[1].materials.map { it.material.name to it.quantity })
        assertEquals(listOf("Stormwing Horn" to 2, "Dusk Ore" to 1), db.armorCraft("Stormhide Crest")!!.materials.map { it.material.name to it.quantity })
    }

    @Test fun augmentsAndCustomUpgrades() {
        // For attack level 1 the rule costs 3 slots and adds 5 attack.
        assertEquals(3 to 5, db.augmentRule(AugmentBonus.Attack, 1)!!.let { it.slotCost to it.attackDelta })
        // Rows of the same level fold into one entry.
        assertEquals(listOf(1 to listOf("Tempering Shard"), 2 to listOf("Tempering Shard"), 3 to listOf("Tempering Shard", "Ember Ore"), 4 to listOf("Tempering Shard", "Ember Ore")),
            db.augmentMaterials(AugmentBonus.Attack, 5).map { it.level to it.materials.map { m -> m.material.name } })
        assertEquals(listOf(1, 2), db.extraSlotMaterials(5).map { it.level })
        // augmentBudget gives 4 for 7 and 0 for 3.
        assertEquals(4 to 0, db.augmentBudget(7) to db.augmentBudget(3))
        assertEquals(10, db.customUpgradeRule(CustomUpgradeMod.Sharpness)!!.sharpnessDelta)
    }

    @Test fun motionValuesAndWeaponStates() {
        val moves = db.motionValues(WeaponType.GreatSword)
        assertEquals(listOf("Overhead Slash", "Charged Slash", "Shoulder Tackle", "Focus Strike"), moves.map { it.name })
        // The third move, Shoulder Tackle, is blunt, ignores the weapon state's raw and needs no
        // state.
        assertEquals(Triple(DamageType.Blunt, true, null), moves[2].let { Triple(it.damageType, it.ignoresWeaponStateRaw, it.requiredWeaponStateId) })
        val states = db.weaponStates(WeaponType.GreatSword)
        assertEquals(listOf("No state", "Focus Stance"), states.map { it.localizedName })
        // The second state, Focus Stance, applies only to the moves named here.
        assertEquals(setOf("Charged Slash", "Focus Strike"), states[1].applicableMoveNames)
        // An explicit localization_id names the state.
        assertEquals("Crimson Aura", db.weaponStates(WeaponType.LongSword)[1].localizedName)
    }

    @Test fun skillPresetsAndRecommendedSkills() {
        val presets = db.skillPresets(WeaponType.GreatSword)
        assertEquals(listOf("Charge Burst", "Steadfast"), presets.map { it.localizedName })
        assertEquals(listOf("Deep Focus" to 3, "Brute Force" to 4, "Keen Edge" to 2), presets[0].skills.map { it.skill.name to it.level })
        val recommended = db.recommendedSkills(WeaponType.Bow)
        // The fixture holds 8 recommended skills for the bow; the first is Brute Force in the
        // core-attack category.
        assertEquals(8, recommended.size)
        assertEquals("Brute Force" to RecommendedSkillCategory.CoreAttack, recommended[0].let { it.skill.name to it.category })
    }

    /**
     * The ja qualifier sets the device language, so this test opens its own database to read
     * Japanese names, not the shared one.
     */
    @Config(qualifiers = "ja")
    @Test fun localisationPicksTheDeviceLanguageAndFallsBack() {
        val ja = open()
        assertEquals("燃えさし大剣I", ja.weapon("Cinder Cleaver I")!!.localizedName)
        assertEquals("大剣", ja.displayName(WeaponType.GreatSword))
        // Missing in Japanese: English; empty in Japanese: stays empty; missing in both: the id.
        assertEquals("Cinder Cleaver II", ja.weapon("Cinder Cleaver II")!!.localizedName)
        assertEquals("", ja.material("Ember Ore")!!.localizedDescription)
        assertEquals("unknown", ja.term("efa:unknown"))
        // Traditional and simplified Chinese are chosen by region, pt-BR keeps its region, and
        // pt-PT, with no match, falls back to en.
        assertEquals(listOf("zh-Hant", "zh-Hans", "pt-BR", "en"),
            listOf(Locale("zh", "TW"), Locale("zh", "CN"), Locale("pt", "BR"), Locale("pt", "PT")).map { LocalizationStore.pickLanguage(it) })
    }

    // ---- Rules the loader applies ----

    @Test fun sharpnessAndHandicraftComeFromTheirOwnColumns() {
        val blade = db.weapon("Moonreed Blade II")!!
        // Handicraft comes from its own column, apart from the base sharpness.
        assertEquals(Sharpness(0, 0, 0, 0, 10, 40, 0), blade.handicraft)
        assertEquals(SharpnessTier.White, blade.maxSharpnessTier)
        assertEquals(SharpnessTier.Purple, db.weapon("Cinder Cleaver I")!!.maxSharpnessTier)
        val gun = db.weapon("Wasp Repeater I")!!
        // A bowgun has no sharpness, handicraft or max tier: all three are null.
        assertEquals(listOf(null, null, null), listOf(gun.sharpness, gun.handicraft, gun.maxSharpnessTier))
    }

    @Test fun weaponSpecialsAreParsedPerTable() {
        // A great sword has no specials, so the whole field is null.
        assertNull(db.weapon("Cinder Cleaver I")!!.specials)
        assertEquals(WeaponSpecials.Gunlance("wide", 3), db.weapon("Cannonspire II")!!.specials?.gunlance)
        assertEquals(listOf("close_range", "poison", "sleep"), db.weapon("Willowstring Bow II")!!.specials?.bow?.coatings)
        val bowgun = db.weapon("Wasp Repeater II")!!.specials!!.bowgun!!
        // Bowgun specials hold deviation and special ammo as strings, plus an ammo list whose
        // third entry is checked next.
        assertEquals("1" to "wyvernblast", bowgun.deviation to bowgun.specialAmmo)
        assertEquals(WeaponSpecials.BowgunAmmo("flaming", 4, true), bowgun.ammo[2])
        assertEquals("WRB", db.weapon("Reedsong Horn I")!!.specials?.huntingHorn?.notes)
    }

    @Test fun monsterDropsMergeIntoQuestsWhereTheMonsterIsATarget() {
        // Carves of a quest target become hunting sources of its quests, keeping the better chance;
        // quests 103 and 104 share a name and rank, so they collapse into one.
        val fang = db.materialSources("Glimmerfang Fang")
        // Both quests carry a chance of 35, the better of the drop's and the quest's own.
        assertEquals(listOf(102 to 35, 103 to 35), fang.hunting.map { it.quest.questNo to it.chance })
        // High-rank fangs have no quest with the monster as target, so they stay a monster source.
        assertEquals(listOf(QuestRank.HighRank to 30), fang.monsters.map { it.rank to it.chance })
        // Investigation drops are never tied to quests; the other carve joins quest 202.
        val plate = db.materialSources("Pyrelisk Plate")
        assertEquals(listOf(202 to "Carve"), plate.hunting.map { it.quest.questNo to it.kind })
        assertEquals(listOf("Investigation Bonus" to 25), plate.monsters.map { it.kind to it.chance })
        // Repeated monster/rank/condition rows keep the highest chance.
        assertEquals(listOf("Capture Reward" to 12, "Carve" to 8), db.materialSources("Tidecoil Pearl").monsters.map { it.kind to it.chance })
    }

    @Test fun appraisalChancesAreSortedMostLikelyFirst() {
        assertEquals(listOf("Brute Gem" to 30.0, "Keen Gem" to 30.0, "Ironhide Gem" to 25.5, "Steady Gem" to 14.5),
            db.appraisalResults("Ashen Feystone").map { it.decoration.name to it.chance })
        // A material that is not a feystone has no appraisal results and gives an empty list, not
        // null.
        assertEquals(emptyList<Any>(), db.appraisalResults("Ember Ore"))
    }

    @Test fun aStaleCopyOnDiskIsReplacedByTheAsset() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Puts a non-database file where the copied asset lives; opening must overwrite it, which
        // reading the two bows shows.
        context.getDatabasePath("world.sqlite").apply { parentFile!!.mkdirs() }.writeText("stale")
        assertEquals(2, open().weapons(WeaponType.Bow).size)
    }
}
