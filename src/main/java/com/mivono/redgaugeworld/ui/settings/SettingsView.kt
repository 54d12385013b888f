/*
 * Renders SettingsUiState from SettingsViewModel in a scrolling column under a top bar whose back
 * arrow pops the navigator. The check button is the only action: it calls checkForUpdates, and the
 * screen follows that call through isChecking, error and latestRelease as the state flow changes.
 * The outcome line is chosen again from those fields on each recomposition, and the release notes
 * come from whatever release the last successful read stored.
 */
package com.mivono.redgaugeworld.ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mivono.redgaugeworld.R
import com.mivono.redgaugeworld.ui.navigation.LocalNavigator

/**
 * The Settings screen, opened from the Inventory overflow menu: the installed version, the
 * outcome of the last update check with a button for a new one, and the latest release's changes.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsView(model: SettingsViewModel = hiltViewModel()) {
    val controller = LocalNavigator.current
    // Collecting with the lifecycle stops reading while the screen is below the started state, and
    // the latest value is read again on return, so a check that ends in the background shows when
    // the user comes back.
    val state by model.uiState.collectAsStateWithLifecycle()

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.common_settings)) },
                navigationIcon = {
                    IconButton(onClick = { controller.popBackStack() }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.action_back))
                    }
                },
            )
        },
    ) { contentPadding ->
        Column(
            Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(contentPadding).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            SectionTitle(stringResource(R.string.settings_version))
            // The label takes all spare width through its weight, which pushes the version text to
            // the row's end.
            Row {
                Text(stringResource(R.string.settings_current_version), Modifier.weight(1f))
                Text(state.currentVersion)
            }
            // An error wins over the outcome of an earlier check that succeeded.
            val outcome = when {
                // The failed-check label is followed by the error's message; an absent message
                // adds nothing after the label.
                state.error != null ->
                    "${stringResource(R.string.settings_update_check_failed)} ${state.error?.message.orEmpty()}"
                state.isUpdateAvailable == true ->
                    "${stringResource(R.string.settings_update_available_message)} (${state.latestRelease?.version})"
                // A null isUpdateAvailable, before any successful read of the feed, falls through
                // to else and shows no outcome line at all.
                state.isUpdateAvailable == false -> stringResource(R.string.settings_up_to_date)
                else -> null
            }
            outcome?.let { Text(it, style = MaterialTheme.typography.bodyMedium) }
            // The button is disabled while a check runs, matching checkForUpdates ignoring calls
            // then, and the spinner replaces the label until the check ends.
            Button(onClick = model::checkForUpdates, enabled = !state.isChecking) {
                if (state.isChecking) {
                    CircularProgressIndicator(Modifier.size(18.dp), strokeWidth = 2.dp)
                } else {
                    Text(stringResource(R.string.settings_check_for_updates))
                }
            }
            // Notes come from the last successful read, so they stay visible beside a later error;
            // blank notes hide the whole section, heading included.
            state.latestRelease?.takeIf { it.notes.isNotBlank() }?.let { release ->
                SectionTitle(stringResource(R.string.settings_latest_changes))
                Text("${stringResource(R.string.settings_version)} ${release.version}", style = MaterialTheme.typography.titleSmall)
                Text(release.notes)
            }
        }
    }
}

/**
 * Small primary-coloured heading shared by both sections of this screen.
 */
@Composable
private fun SectionTitle(text: String) {
    Text(text, style = MaterialTheme.typography.titleSmall, color = MaterialTheme.colorScheme.primary)
}
