package com.mivono.redgaugeworld.ui.monster

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.mivono.redgaugeworld.data.game.SqliteGameDatabase
import com.mivono.redgaugeworld.data.game.open
import com.mivono.redgaugeworld.model.MonsterStatus
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The monster browser and its detail on the made-up game data (element threshold 25). */
@RunWith(RobolectricTestRunner::class)
class MonsterBrowserViewModelTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val model = MonsterBrowserViewModel(runBlocking { SqliteGameDatabase.open(context) })

    private fun names(query: String = "", filter: MonsterFilter? = null, species: String? = null) =
        model.displayedMonsters(query, filter, species).map { it.name }

    @Test fun searchSpeciesAndFilters() {
        assertEquals(listOf("Pyrelisk", "Glimmerfang", "Tidecoil", "Stormwing Elder"), names())
        assertEquals(listOf("Glimmerfang"), names(query = " fang "))
        assertTrue("beast" in model.speciesOptions())
        assertEquals(listOf("Glimmerfang", "Tidecoil"), names(species = "beast"))
        assertEquals(listOf("Tidecoil"), names(query = "tide", species = "beast"))

        // A monster is listed only under its best element: Pyrelisk's water 30 beats its ice 20.
        assertEquals(listOf("Pyrelisk"), names(filter = MonsterFilter.Hitzone(HitzoneFilterType.Water)))
        assertEquals(emptyList<String>(), names(filter = MonsterFilter.Hitzone(HitzoneFilterType.Ice)))
        // Equal best values keep the database order.
        assertEquals(listOf("Glimmerfang", "Tidecoil"), names(filter = MonsterFilter.Hitzone(HitzoneFilterType.Thunder)))
        // Parts at or over the threshold where the element is the part's best, strongest first.
        assertEquals(
            listOf("head", "foreleg"),
            model.qualifyingParts("Glimmerfang", HitzoneFilterType.Thunder).map { it.partName },
        )

        // Status filters keep monsters with that status, highest level first, ties in database order.
        assertEquals(
            listOf("Pyrelisk", "Stormwing Elder", "Tidecoil"),
            names(filter = MonsterFilter.Status(MonsterStatus.Blast)),
        )
        assertEquals(listOf("Tidecoil", "Pyrelisk"), names(filter = MonsterFilter.Status(MonsterStatus.Sleep)))
        assertEquals(3, model.statusLevels("Pyrelisk")[MonsterStatus.Blast])
    }

    @Test fun detailShowsSpeciesNotesHitzonesAndWeaknesses() {
        val detail = MonsterBrowserDetailViewModel(SavedStateHandle(mapOf("monsterName" to "Pyrelisk")))
        val monster = model.monster(detail.monsterName)!!
        assertEquals("Drake", model.speciesLabel(monster))
        assertTrue(monster.fightNote.startsWith("Stays airborne"))
        assertEquals(setOf("head", "body", "wing", "tail"), model.hitzones(detail.monsterName).map { it.partName }.toSet())
        assertEquals(
            setOf(MonsterStatus.Poison to 2, MonsterStatus.Sleep to 1, MonsterStatus.Blast to 3),
            model.weaknesses(detail.monsterName).map { it.status to it.level }.toSet(),
        )
    }
}
