/*
 * Shows the EFA breakdown of one search result, drawing everything from EFADetailViewModel's
 * state. The top bar names the EFA config, or shows a generic title until a config is known, and
 * its back action pops the screen. The body appears only once the view model has produced a
 * result: a summary card first, then the full breakdown below it, in one scrolling column.
 */
package com.mivono.redgaugeworld.ui.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mivono.pebble.MaterialBarsScaffold
import com.mivono.pebble.PebbleTopBar
import com.mivono.pebble.Section
import com.mivono.redgaugeworld.R
import com.mivono.redgaugeworld.ui.build.EFAResultBreakdown
import com.mivono.redgaugeworld.ui.components.EFASummaryView
import com.mivono.redgaugeworld.ui.components.withContentSpacing
import com.mivono.redgaugeworld.ui.navigation.LocalNavigator

/** The EFA breakdown of a search result ([com.mivono.redgaugeworld.ui.navigation.Route.EFADetail]). */
@Composable
fun EFADetail(viewModel: EFADetailViewModel = hiltViewModel()) {
    // Collected with the lifecycle, so the flow is read only while the screen is at least started.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val navigator = LocalNavigator.current
    MaterialBarsScaffold(
        topBar = { modifier ->
            PebbleTopBar(
                title = uiState.efaConfig?.name ?: stringResource(R.string.efa_effective_attack),
                modifier = modifier,
                onBack = { navigator.popBackStack() },
                backContentDescription = stringResource(R.string.action_back),
            )
        },
    ) { contentPadding ->
        val result = uiState.efaResult ?: return@MaterialBarsScaffold
        // Reached only with a result; while loading, or when there was no loadout or config, the
        // scaffold shows just its top bar.
        Column(
            modifier = Modifier.fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(contentPadding.withContentSpacing(16.dp, 16.dp)),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // The summary sits alone in a Section card; EFAResultBreakdown follows as a sibling of
            // the same column, spaced 16dp apart.
            Section { item { EFASummaryView(result) } }
            EFAResultBreakdown(result)
        }
    }
}
