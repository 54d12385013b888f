/*
 * Exercises the import screen's view model on both ways a shared file arrives: a build encoded
 * into a ShareLink URL, and a search file served from a content URI through Robolectric's content
 * resolver shadow. Each test waits for the parsed preview and then saves through saveAs. saveAs
 * waits for any earlier save to settle, subscribes to the next event before clicking and returns
 * that event. The build test also covers a padded name, a taken name, replacing a stored build and
 * handing the build to the search screen through a pending preference.
 */
package com.mivono.redgaugeworld.ui.share

import android.content.Context
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.mivono.redgaugeworld.data.game.SqliteGameDatabase
import com.mivono.redgaugeworld.data.game.open
import com.mivono.redgaugeworld.data.local.AppDatabase
import com.mivono.redgaugeworld.data.share.ShareLink
import com.mivono.redgaugeworld.data.share.encodeExportFile
import com.mivono.redgaugeworld.di.RepositoryModule
import com.mivono.redgaugeworld.model.CompactSkillLevel
import com.mivono.redgaugeworld.model.ExportBuild
import com.mivono.redgaugeworld.model.ExportFile
import com.mivono.redgaugeworld.model.ExportSearch
import java.io.ByteArrayInputStream
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The import screen's view model over the real repositories and the game database on the made-up asset. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class ImportShareViewModelTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val gameDb = runBlocking { SqliteGameDatabase.open(context) }
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()
    private val builds = RepositoryModule.provideBuildRepository(db.buildDao(), gameDb)
    private val searches = RepositoryModule.provideSearchRepository(db.searchDao(),
        RepositoryModule.provideAugmentedWeaponRepository(db.augmentedWeaponDao(), gameDb), gameDb)
    private val prefs = RepositoryModule.provideAppPreferencesRepository(RepositoryModule.provideSharedPreferences(context))

    @Before fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After fun tearDown() {
        Dispatchers.resetMain()
        db.close()
    }

    /**
     * The URI string is passed under the saved-state key "uri" and can be either a share-link URL
     * or a content URI.
     */
    private fun model(uri: String) = ImportShareViewModel(context, SavedStateHandle(mapOf("uri" to uri)), gameDb, builds, searches, prefs)

    private suspend fun ImportShareViewModel.saveAs(name: String, replace: Boolean = false): ImportShareEvent = coroutineScope {
        // A save still finishing (its event is out before isSaving is reset) would ignore this one.
        uiState.first { !it.isSaving }
        // UNDISPATCHED starts events.first() before onSaveClick runs, so the event that the click
        // sends is not missed.
        val next = async(start = CoroutineStart.UNDISPATCHED) { events.first() }
        onSaveClick(name, replace)
        next.await()
    }

    @Test fun sharedBuildIsPreviewedAndSavedUnderAName() = runTest {
        val file = ExportFile.buildFile(ExportBuild(name = "Fire set", helmName = "Cinderscale Helm"), "Fire set")
        val model = model(ShareLink.url(file))
        val state = model.uiState.first { !it.isLoading }
        val parsed = state.parsed as ImportShareUiState.Parsed.Build
        // The helm in the preview must be the same armor that the game database returns for that
        // name.
        assertEquals("Fire set" to gameDb.armor("Cinderscale Helm"), state.title to parsed.loadout.helm?.armor)

        // The padded name is accepted, and the lookup below then finds the build under "Fire set".
        assertEquals(ImportShareEvent.BuildSavedOfferAdjust, model.saveAs(" Fire set "))
        val saved = builds.findByName("Fire set")!!
        // Saving under a taken name without replace is refused with NameTaken instead of adding a
        // second build.
        assertEquals(ImportShareEvent.NameTaken("Fire set"), model.saveAs("Fire set"))
        model.uiState.first { "Fire set" in it.buildNames }
        // Overwriting keeps the stored build's id rather than adding a second one.
        assertEquals(ImportShareEvent.BuildSavedOfferAdjust, model.saveAs("Fire set", replace = true))
        assertEquals(listOf(saved.id), builds.observeBuilds().first().map { it.id })

        // Same UNDISPATCHED pattern as in saveAs, so the navigation event is caught.
        val next = async(start = CoroutineStart.UNDISPATCHED) { model.events.first() }
        model.onAdjustInSearch()
        assertEquals(ImportShareEvent.OpenSearchForAdjust, next.await())
        // The build meant for the search screen is left in the preferences as pending JSON.
        assertNotNull(prefs.pendingBuildSearchJson())
    }

    @Test fun sharedSearchFileIsReadFromItsStream() = runTest {
        val search = ExportSearch("great_sword", targetSkillLevels = listOf(CompactSkillLevel("Keen Edge", 3)))
        // Robolectric's shadow resolver answers an input-stream request for this URI with the
        // registered bytes.
        val uri = Uri.parse("content://test/shared.json")
        val json = encodeExportFile(ExportFile(type = ExportFile.FileType.Search, search = search))
        shadowOf(context.contentResolver).registerInputStream(uri, ByteArrayInputStream(json.toByteArray()))
        val model = model(uri.toString())
        val parsed = model.uiState.first { !it.isLoading }.parsed as ImportShareUiState.Parsed.Search
        // Only the level is compared here; the saved search below checks the skill name.
        assertEquals(listOf(3), parsed.search.targetSkillLevels.map { it.level })

        // A search import reports Saved rather than the build-only BuildSavedOfferAdjust.
        assertEquals(ImportShareEvent.Saved, model.saveAs("Keen hunt"))
        assertEquals(listOf("Keen Edge"), searches.findByName("Keen hunt")!!.search.targetSkillLevels.map { it.skill.name })
    }
}
