/*
 * Checks the startup update prompt against a local release feed that offers 1.10.0. A newer
 * release is offered with its APK URL, nothing is offered when that version is installed, and a
 * failing feed gives an error that retry clears. viewModel starts the feed server for the
 * installed version and wraps the repository in an AppUpdateChecker, and settled waits until no
 * check is in progress.
 */
package com.mivono.redgaugeworld.ui.update

import com.mivono.redgaugeworld.data.update.AppUpdateChecker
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
class UpdatePromptViewModelTest {
    private val server = ReleaseFeedServer()

    @Before fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After fun tearDown() {
        Dispatchers.resetMain()
        server.close()
    }

    private fun viewModel(installed: String): UpdatePromptViewModel {
        val context = server.start(installed)
        return UpdatePromptViewModel(context, AppUpdateChecker(AppUpdateRepositoryImpl(context)))
    }

    private suspend fun UpdatePromptViewModel.settled() = uiState.first { !it.isChecking }

    @Test fun offersNewerReleaseComparingVersionsAsNumbers() = runTest {
        // 1.10.0 is newer than 1.9.0, though it sorts before it as text.
        val state = viewModel(installed = "1.9.0").settled()
        assertEquals("1.10.0", state.release?.version)
        assertEquals("http://localhost:8765/redgaugeworld-1.10.0.apk", state.release?.apkUrl)
        assertNull(state.error)
    }

    @Test fun offersNothingWhenInstalledIsLatest() = runTest {
        val state = viewModel(installed = "1.10.0").settled()
        // Equal versions offer nothing and are not treated as an error.
        assertNull(state.release)
        assertNull(state.error)
    }

    @Test fun failedCheckShowsErrorThenRetrySucceeds() = runTest {
        server.failing = true
        // Failure is switched on before the model exists, so its very first check already fails.
        val model = viewModel(installed = "1.0")
        val failed = model.settled()
        assertNotNull(failed.error)
        assertNull(failed.release)

        server.failing = false
        // retry runs a new check, so the result is awaited again through settled.
        model.retry()
        val retried = model.settled()
        assertNull(retried.error)
        assertEquals("1.10.0", retried.release?.version)

        model.dismiss()
        // dismiss clears the offered release at once, without waiting.
        assertNull(model.uiState.value.release)
    }
}
