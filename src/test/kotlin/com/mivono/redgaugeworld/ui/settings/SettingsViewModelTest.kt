/*
 * Checks the settings screen's update section against a local release feed. server.start gives a
 * context with installed version 1.2.3, and the model's first settled state must show that
 * version, the newer release 1.10.0 and its notes. Setting server.failing then shows that a failed
 * check reports an error without losing the release already read, and the next successful check
 * clears the error.
 */
package com.mivono.redgaugeworld.ui.settings

import com.mivono.redgaugeworld.data.update.AppUpdateRepositoryImpl
import com.mivono.redgaugeworld.data.update.ReleaseFeedServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class SettingsViewModelTest {
    private val server = ReleaseFeedServer()

    @Before fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After fun tearDown() {
        Dispatchers.resetMain()
        server.close()
    }

    @Test fun showsVersionAndLatestChangesAndChecksOnRequest() = runTest {
        val context = server.start(installedVersion = "1.2.3")
        val model = SettingsViewModel(context, AppUpdateRepositoryImpl(context))
        // Waiting for !isChecking skips the states shown while the opening check is still in
        // progress.
        val opened = model.uiState.first { !it.isChecking }
        assertEquals("1.2.3", opened.currentVersion)
        assertEquals("1.10.0", opened.latestRelease?.version)
        // An update is available even though "1.10.0" sorts before "1.2.3" as text.
        assertEquals(true, opened.isUpdateAvailable)
        assertEquals(true, opened.latestRelease?.notes?.isNotBlank())

        // A failed check keeps the changes read before and reports the error.
        server.failing = true
        model.checkForUpdates()
        val failed = model.uiState.first { !it.isChecking }
        assertNotNull(failed.error)
        assertEquals("1.10.0", failed.latestRelease?.version)

        server.failing = false
        model.checkForUpdates()
        assertNull(model.uiState.first { !it.isChecking }.error)
    }
}
