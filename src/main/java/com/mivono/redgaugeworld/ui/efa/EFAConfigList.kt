/*
 * Shows the list of EFA configs as a catalog, backed by a view model. The view model's UI state
 * supplies the configs, per-id summaries and a loading flag. A separate event stream drives
 * one-off actions: navigating to the editor for a new or existing config, or showing an error
 * snackbar. Each catalog entry is drawn by EFAConfigRow, which uses MotionPartLine for its summary
 * text. ListOverlay sits on top of the catalog to cover the empty and loading cases.
 */
package com.mivono.redgaugeworld.ui.efa

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.outlined.Functions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mivono.pebble.ListOverlay
import com.mivono.pebble.MaterialBarsScaffold
import com.mivono.pebble.PebbleTopBar
import com.mivono.redgaugeworld.R
import com.mivono.redgaugeworld.model.EFAConfig
import com.mivono.redgaugeworld.ui.components.AdaptiveCatalog
import com.mivono.redgaugeworld.ui.components.CatalogMetrics
import com.mivono.redgaugeworld.ui.components.HitzoneGridView
import com.mivono.redgaugeworld.ui.components.WeaponTypeIcon
import com.mivono.redgaugeworld.ui.navigation.LocalNavigator
import com.mivono.redgaugeworld.ui.navigation.Route

/**
 * EFA 目录列表主视口。
 *
 * @param viewModel 展示状态与用户动作宿主。
 */
@Composable
fun EFAConfigList(
    viewModel: EFAConfigListViewModel = hiltViewModel(),
) {
    // State is collected only while the lifecycle is at least STARTED, so the list stops updating
    // in the background and picks up the latest value on return.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val snackbarState = remember { SnackbarHostState() }
    val navigator = LocalNavigator.current

    LaunchedEffect(viewModel) {
        // Keyed on the view model, so collection restarts only if the instance changes. collect
        // runs its handler one event at a time, and showSnackbar suspends until the snackbar is
        // dismissed or times out, so a later event waits until the current snackbar is gone.
        viewModel.events.collect { event ->
            when (event) {
                is EFAConfigListEvent.NavigateToCreate -> navigator.navigate(Route.EFAConfigEditor())
                is EFAConfigListEvent.NavigateToEdit -> navigator.navigate(Route.EFAConfigEditor(event.id.toString()))
                is EFAConfigListEvent.ShowError -> snackbarState.showSnackbar(event.error.message)
            }
        }
    }

    MaterialBarsScaffold(
        topBar = { hazeModifier ->
            PebbleTopBar(stringResource(R.string.efa_title), hazeModifier) {
                // The button only reports the click to the view model; the screen itself navigates
                // only when the event stream above emits NavigateToCreate.
                IconButton(onClick = viewModel::onCreateClick) {
                    Icon(Icons.Filled.Add, contentDescription = null)
                }
            }
        },
        snackbarHost = { SnackbarHost(snackbarState) },
    ) { contentPadding ->
        Box(modifier = Modifier.fillMaxSize()) {
            // The top padding adds 4dp to the scaffold's top inset so the first item clears the
            // top bar. Keying by id keeps each item's identity across reorders and deletions.
            // onClick builds a fresh no-argument click handler for each config.
            AdaptiveCatalog(
                items = uiState.configs,
                columns = CatalogMetrics.armorColumn,
                cardsAt = CatalogMetrics.armorCardsAt,
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(top = contentPadding.calculateTopPadding() + 4.dp, bottom = 4.dp),
                key = { it.id },
                onClick = { config -> { viewModel.onConfigClick(config.id) } },
                onDelete = { config -> viewModel.onDeleteConfig(config.id) },
            ) { config, isCard ->
                val summary = uiState.summaries[config.id]
                // A config with no entry in summaries gets a null summary, which the row shows as
                // not set. In card mode the row adds neither its own clickable nor its padding.
                EFAConfigRow(
                    config = config,
                    summary = summary,
                    physicalThreshold = viewModel.physicalHitzoneThreshold,
                    elementThreshold = viewModel.elementHitzoneThreshold,
                    onClick = { viewModel.onConfigClick(config.id) },
                    inCard = isCard,
                )
            }
            // Drawn after the catalog inside the same Box, so it is layered on top of it; isLoaded
            // is the inverse of isLoading.
            ListOverlay(
                isEmpty = uiState.configs.isEmpty(),
                isLoaded = !uiState.isLoading,
                emptyText = stringResource(R.string.efa_empty),
                actionText = stringResource(R.string.efa_config_compares),
                emptyIcon = { Icon(Icons.Outlined.Functions, contentDescription = null) },
            )
        }
    }
}

/**
 * Draws one config as three stacked parts: a header with the weapon icon and name, the motion and
 * part summary line, and the hitzone grid with both thresholds and the wounded flag.
 */
@Composable
private fun EFAConfigRow(
    config: EFAConfig,
    summary: EFAConfigSummary?,
    physicalThreshold: Int,
    elementThreshold: Int,
    onClick: () -> Unit,
    inCard: Boolean = false,
) {
    // clickable is applied before padding, so the touch area includes the 16dp by 10dp padding.
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .then(if (!inCard) Modifier.clickable(onClick = onClick) else Modifier)
                .then(if (!inCard) Modifier.padding(horizontal = 16.dp, vertical = 10.dp) else Modifier),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            WeaponTypeIcon(type = config.weaponType, size = 24.dp)
            // A name that is empty or only whitespace shows the untitled string instead.
            Text(
                text = config.name.ifBlank { stringResource(R.string.common_untitled) },
                style = MaterialTheme.typography.titleMedium,
                modifier = Modifier.weight(1f),
            )
        }

        // A null summary gives a null motionValue, which orEmpty turns into an empty string and
        // ifBlank then replaces with not set. For the part, a null summary and NotSet both show
        // not set, Custom shows the custom label, and Text shows its own value.
        MotionPartLine(
            motion = summary?.motionValue.orEmpty().ifBlank { stringResource(R.string.common_not_set) },
            part = when (val target = summary?.target) {
                is HitzoneSummary.Text -> target.value
                HitzoneSummary.Custom -> stringResource(R.string.common_custom)
                HitzoneSummary.NotSet, null -> stringResource(R.string.common_not_set)
            },
        )

        // The target's eight hitzone values are passed through one by one, and the thresholds come
        // from the view model via the caller.
        HitzoneGridView(
            sever = config.target.hitzones.sever,
            blunt = config.target.hitzones.blunt,
            shot = config.target.hitzones.shot,
            fire = config.target.hitzones.fire,
            water = config.target.hitzones.water,
            ice = config.target.hitzones.ice,
            thunder = config.target.hitzones.thunder,
            dragon = config.target.hitzones.dragon,
            physicalThreshold = physicalThreshold,
            elementThreshold = elementThreshold,
            tenderized = config.target.isWoundedPart,
        )
    }
}

/**
 * Lays out the motion and part strings on one line separated by a dot, each ellipsized to a single
 * line.
 */
@Composable
private fun MotionPartLine(
    motion: String,
    part: String,
) {
    val textColor = MaterialTheme.colorScheme.onSurfaceVariant
    BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
        // The part text is capped at half the available width; at 360dp it may take at most 180dp.
        val partWidth = (maxWidth * 0.5f)
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // The weighted motion text is measured after the separator and the part text, so it
            // gets whatever width remains. For example, at 360dp with a 60dp part, the motion text
            // gets 300dp minus the separator.
            Text(
                text = motion,
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.bodyMedium,
                color = textColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Text(
                text = " · ",
                style = MaterialTheme.typography.bodyMedium,
                color = textColor,
            )
            Text(
                text = part,
                modifier = Modifier.widthIn(max = partWidth),
                style = MaterialTheme.typography.bodyMedium,
                color = textColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}
