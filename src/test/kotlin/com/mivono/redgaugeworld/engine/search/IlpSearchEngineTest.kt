package com.mivono.redgaugeworld.engine.search

import androidx.test.core.app.ApplicationProvider
import com.mivono.redgaugeworld.data.game.SqliteGameDatabase
import com.mivono.redgaugeworld.data.game.open
import com.mivono.redgaugeworld.model.ArmorPart
import com.mivono.redgaugeworld.model.DecorationInventoryItem
import com.mivono.redgaugeworld.model.EmptySlotRequirement
import com.mivono.redgaugeworld.model.Inventory
import com.mivono.redgaugeworld.model.Loadout
import com.mivono.redgaugeworld.model.ResistanceRequirement
import com.mivono.redgaugeworld.model.ResistanceType
import com.mivono.redgaugeworld.model.Search
import com.mivono.redgaugeworld.model.SkillLevel
import com.mivono.redgaugeworld.model.WeaponElement
import com.mivono.redgaugeworld.model.WeaponItem
import com.mivono.redgaugeworld.model.WeaponType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Searches on the made-up catalogue (src/main/sql/world.sql) with every great sword, armor piece
 * and charm owned and one of each decoration; the expected answers were worked out by enumerating
 * all 486 weapon and armor combinations.
 */
@RunWith(RobolectricTestRunner::class)
class IlpSearchEngineTest {
    companion object {
        private var db: SqliteGameDatabase? = null
    }

    private val gameDb = db ?: runBlocking { SqliteGameDatabase.open(ApplicationProvider.getApplicationContext()) }.also { db = it }
    private val engine = IlpSearchEngine(gameDb)
    private val inventory = Inventory(
        weapons = gameDb.weapons(WeaponType.GreatSword).map { WeaponItem.Base(it) },
        armors = ArmorPart.entries.flatMap { gameDb.armors(it) },
        decorations = gameDb.allDecorations().map { DecorationInventoryItem(it, 1) },
        charms = gameDb.allCharms(),
    )

    private fun targets(vararg levels: Pair<String, Int>) = levels.map { (name, level) -> SkillLevel(gameDb.skill(name)!!, level) }

    private fun run(search: Search, shouldStop: () -> Boolean = { false }, onProgress: (Int) -> Unit = {}) =
        runBlocking { engine.search(search, inventory, onProgress = onProgress, shouldStop = shouldStop) }

    private fun Loadout.key() = listOf(weapon?.name) + armorPieces.map { it.name }

    private fun Loadout.meets(targets: List<SkillLevel>) =
        targets.all { t -> totalSkills().any { it.skill.name == t.skill.name && it.level >= t.level } }

    // Deep Focus 4 takes the Duskweave Hood and a level-3 Focus Gem; Overdrive 4 lies above its
    // base cap of 3, so four Stormhide pieces must unlock it; three level-3 slots left empty need
    // the Cinder Cleaver II's slot.
    private val focusAndOverdrive = Search(
        targetSkillLevels = targets("Deep Focus" to 4, "Overdrive" to 4),
        emptySlotRequirements = listOf(EmptySlotRequirement(3, 3)),
    )
    private val onlyAnswer = listOf(
        "Cinder Cleaver II", "Duskweave Hood", "Stormhide Cuirass", "Stormhide Gauntlets", "Stormhide Sash", "Stormhide Boots",
    )

    @Test fun findsTheOnlyLoadoutThatMeetsTheTargets() {
        val found = run(focusAndOverdrive).single()
        assertEquals(onlyAnswer, found.key())
        assertTrue(found.meets(focusAndOverdrive.targetSkillLevels))
        assertTrue(found.setBonusSkills.any { it.skill.name == "Overdrive Secret" })
        assertEquals(listOf(4, 3, 3), found.emptySlots().filter { it >= 3 })
    }

    @Test fun findsNothingWhenNoLoadoutMeetsTheTargets() {
        // The only answer above has a water resistance of 8.
        val water = { min: Int -> focusAndOverdrive.copy(resistanceRequirements = listOf(ResistanceRequirement(ResistanceType.Water, min))) }
        assertEquals(listOf(onlyAnswer), run(water(8)).map { it.key() })
        assertEquals(emptyList<Loadout>(), run(water(9)))
    }

    @Test fun exclusionsLeaveOutWeaponsAndArmor() {
        // Without the empty slots both great swords carry the same armor.
        val search = focusAndOverdrive.copy(emptySlotRequirements = emptyList())
        assertEquals(2, run(search).size)
        val withoutCleaverII = run(search.copy(excludedWeaponNames = setOf("Cinder Cleaver II"))).single()
        assertEquals(listOf("Cinder Cleaver I") + onlyAnswer.drop(1), withoutCleaverII.key())
        assertEquals(emptyList<Loadout>(), run(search.copy(excludedArmorNames = setOf("Duskweave Hood"))))
    }

    @Test fun stopsAtTheResultLimit() {
        val keen = targets("Keen Edge" to 1)
        val found = run(Search(targetSkillLevels = keen, resultLimit = 5))
        assertEquals(5, found.size)
        assertEquals(5, found.map { it.key() }.toSet().size)
        assertTrue(found.all { it.meets(keen) })
    }

    @Test fun partitionedSearchFindsEveryAnswerOnce() {
        // A limit of 50 splits the search into branches; exactly ten loadouts (after dominated
        // armor is dropped) reach Overdrive 4, each with at least four Stormhide pieces.
        val progress = mutableListOf<Int>()
        val found = run(Search(targetSkillLevels = targets("Overdrive" to 4), resultLimit = 50), onProgress = { synchronized(progress) { progress += it } })
        assertEquals(10, found.map { it.key() }.toSet().size)
        assertEquals(10, found.size)
        assertTrue(found.all { l -> l.armorPieces.count { it.setName == "Stormhide" } >= 4 })
        assertEquals(10, progress.max())
    }

    @Test fun weaponsThatDifferOnlyInAHiddenEmptyElementKeepTheFirst() {
        val plain = gameDb.weapons(WeaponType.GreatSword).first().copy(element = WeaponElement.None, elementValue = 0)
        val hidden = plain.copy(name = "Hidden twin", elementHidden = true)
        val pairs = listOf(plain, hidden).map { WeaponItem.Base(it) to it }
        assertEquals(listOf(plain.name), pruneDominatedWeaponPairs(pairs).map { it.second.name })
    }

    @Test fun stopRequestEndsTheSearchWithWhatWasFound() {
        val search = Search(targetSkillLevels = targets("Keen Edge" to 1), resultLimit = 5)
        assertEquals(emptyList<Loadout>(), run(search, shouldStop = { true }))
        var found = 0
        assertEquals(1, run(search, shouldStop = { found > 0 }, onProgress = { found = it }).size)
    }
}
