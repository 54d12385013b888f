/*
 * Renders one armor set from the view model's state and forwards each toggle as a view model call
 * carrying at most an armor name. Errors arrive separately as one-off events and are shown in a
 * snackbar. The title and favorite action depend on whether the set has loaded, and the body
 * appears only once it has.
 */
package com.mivono.redgaugeworld.ui.inventory

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mivono.pebble.LabeledContent
import com.mivono.pebble.ListOverlay
import com.mivono.pebble.MaterialBarsScaffold
import com.mivono.pebble.PebbleTopBar
import com.mivono.pebble.Section
import com.mivono.redgaugeworld.R
import com.mivono.redgaugeworld.ui.components.AppErrorSnackbarHost
import com.mivono.redgaugeworld.ui.components.ArmorView
import com.mivono.redgaugeworld.ui.components.FavoriteButton
import com.mivono.redgaugeworld.ui.navigation.LocalNavigator
import com.mivono.redgaugeworld.ui.navigation.Route

/**
 * One armor set: its rank and set bonus, then its pieces with unlock and favorite toggles and a
 * link to each piece's craft materials. The set itself can be marked favorite from the top bar.
 */
@Composable
fun ArmorSetDetail(viewModel: ArmorSetDetailViewModel = hiltViewModel()) {
    // collectAsStateWithLifecycle pauses collection while the screen is below the started state
    // and resumes from the flow's current value.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val nav = LocalNavigator.current
    val snackbarHostState = remember { SnackbarHostState() }

    // Keyed on the view model, so the collector starts once for it; showSnackbar suspends until
    // the snackbar is dismissed, so later errors are not collected until then rather than
    // replacing the one on screen.
    LaunchedEffect(viewModel) {
        viewModel.events.collect { event ->
            when (event) {
                is ArmorSetDetailEvent.ShowError -> snackbarHostState.showSnackbar(event.error.message)
            }
        }
    }

    // Copied to a local so the null checks below smart-cast it; while it is null the title falls
    // back to the armor sets label and no favorite button is shown.
    val set = state.set
    MaterialBarsScaffold(
        topBar = { barModifier ->
            PebbleTopBar(
                title = set?.localizedName ?: stringResource(R.string.inventory_armor_sets),
                modifier = barModifier,
                onBack = { nav.popBackStack() },
                backContentDescription = stringResource(R.string.action_back),
                actions = {
                    if (set != null) {
                        FavoriteButton(state.isSetFavorite, onClick = viewModel::onSetFavoriteToggle)
                    }
                },
            )
        },
        snackbarHost = { AppErrorSnackbarHost(snackbarHostState) },
    ) { contentPadding ->
        Box(Modifier.fillMaxSize()) {
            if (set != null) {
                // padding(contentPadding) comes after verticalScroll, so the scroll area fills the
                // screen and content can scroll under the bars.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .padding(contentPadding),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    // With the column's 16 dp spacing this puts the first section 8 + 16 = 24 dp
                    // below the padded top.
                    Spacer(Modifier.size(8.dp))
                    Section {
                        item { LabeledContent(stringResource(R.string.inventory_filter_rank), state.rankName) }
                        // No bonus row when the set has none, leaving the rank row alone.
                        set.setBonus?.let { bonus ->
                            item { LabeledContent(stringResource(R.string.skill_detail_set_bonuses), bonus.localizedName) }
                        }
                    }
                    // The header is inset 32 dp, twice the 16 dp start padding of the piece rows.
                    Section(header = { Box(Modifier.padding(start = 32.dp)) { ComposableSingletonsArmorSetDetail.piecesLabel() } }) {
                        // Unlock and favorite marks are looked up by armor name, so two pieces
                        // with the same name would show the same marks.
                        state.pieces.forEach { armor ->
                            item {
                                // Each callback passes only the armor name; the view model owns
                                // the toggle logic, and the next state shows the result.
                                ArmorView(
                                    armor = armor,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(start = 16.dp, top = 8.dp, end = 4.dp, bottom = 8.dp),
                                    isSelected = armor.name in state.unlockedNames,
                                    onToggleSelected = { viewModel.onArmorUnlockToggle(armor.name) },
                                    isFavorite = armor.name in state.favoriteArmorNames,
                                    onToggleFavorite = { viewModel.onArmorFavoriteToggle(armor.name) },
                                    onCraftClick = { nav.navigate(Route.CraftDetail("armor", armor.name)) },
                                    selectionLabel = stringResource(R.string.inventory_filter_unlocked),
                                )
                            }
                        }
                    }
                    // Together with the 16 dp spacing this leaves 32 dp between the last section
                    // and the padded bottom.
                    Spacer(Modifier.size(16.dp))
                }
            }
            // Drawn after the column in the same Box, so it sits on top; isEmpty follows set ==
            // null, not the piece list, so a set with no pieces does not count as empty here.
            ListOverlay(
                isEmpty = set == null,
                isLoaded = state.isLoaded,
                emptyText = stringResource(R.string.inventory_no_armor_sets),
                emptyIcon = ComposableSingletonsArmorSetDetail.armorSetIcon,
            )
        }
    }
}
