/*
 * Checks that MotionValueBrowserViewModel, built over the game database, offers every WeaponType
 * and lists the moves of the starting selection, then only the Hammer moves after select.
 */
package com.mivono.redgaugeworld.ui.hunting

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.mivono.redgaugeworld.data.game.SqliteGameDatabase
import com.mivono.redgaugeworld.data.game.open
import com.mivono.redgaugeworld.model.WeaponType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MotionValueBrowserViewModelTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test fun listsTheMovesOfTheChosenWeaponType() {
        // open is called inside runBlocking, so the view model is handed a database that is ready
        // before any of its lists are read.
        val model = MotionValueBrowserViewModel(runBlocking { SqliteGameDatabase.open(context) })
        assertEquals(WeaponType.entries, model.weaponTypes)
        // Pairs are compared as an ordered list, so a change in move order fails here just as a
        // wrong name or motion value would.
        assertEquals(
            listOf("Overhead Slash" to 48, "Charged Slash" to 110, "Shoulder Tackle" to 26, "Focus Strike" to 70),
            model.moves.map { it.name to it.motionValue },
        )
        model.select(WeaponType.Hammer)
        // The list is read straight after select without waiting, so the selection must change
        // moves at once.
        assertEquals(listOf("Upswing", "Spinning Smash"), model.moves.map { it.name })
    }
}
