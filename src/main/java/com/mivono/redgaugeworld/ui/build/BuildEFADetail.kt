/*
 * Draws the EFA screen for one build from the view model's uiState and shows each error from its
 * errors flow as a snackbar. The config picker hands a chosen id, or null, back to the view model,
 * and the new state returns through uiState. A result, when present, appears as a summary item and
 * then in EFAResultBreakdown, which only formats values the calculator has already produced.
 */
package com.mivono.redgaugeworld.ui.build

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.SnackbarHost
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
import com.mivono.pebble.MaterialBarsScaffold
import com.mivono.pebble.PebbleTopBar
import com.mivono.pebble.Picker
import com.mivono.pebble.Section
import com.mivono.redgaugeworld.R
import com.mivono.redgaugeworld.engine.EFAResult
import com.mivono.redgaugeworld.model.EFAConfig
import com.mivono.redgaugeworld.ui.components.EFASummaryView
import com.mivono.redgaugeworld.ui.components.withContentSpacing
import com.mivono.redgaugeworld.ui.navigation.LocalNavigator

/**
 * The build EFA detail screen ([com.mivono.redgaugeworld.ui.navigation.Route.BuildEFADetail]):
 * choose the build's EFA config and see how its effective attack is made up.
 */
@Composable
fun BuildEFADetailView(viewModel: BuildEFADetailViewModel = hiltViewModel()) {
    // Collection runs only while the lifecycle is at least STARTED, so changes made in the
    // background show on return.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val navigator = LocalNavigator.current
    val snackbarState = remember { SnackbarHostState() }

    // Keyed on the view model so the collector starts once per instance; showSnackbar suspends
    // until the snackbar is dismissed or times out, so errors are shown one after another.
    LaunchedEffect(viewModel) {
        viewModel.errors.collect { snackbarState.showSnackbar(it.message) }
    }

    // While build is null the content returns at once, both before the first load and when the
    // build is gone, since the view model sets build to null in both cases.
    MaterialBarsScaffold(
        topBar = { modifier ->
            PebbleTopBar(
                title = uiState.build?.name ?: stringResource(R.string.efa_effective_attack),
                modifier = modifier,
                onBack = { navigator.popBackStack() },
                backContentDescription = stringResource(R.string.action_back),
            )
        },
        snackbarHost = { SnackbarHost(snackbarState) },
    ) { contentPadding ->
        if (uiState.build == null) return@MaterialBarsScaffold
        Column(
            modifier = Modifier.fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(contentPadding.withContentSpacing(16.dp, 16.dp)),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // Read once so the picker's selected text and its null item use the same label.
            val none = stringResource(R.string.common_no_config)
            Section(title = stringResource(R.string.efa_effective_attack)) {
                // The picker offers null first, then every config in uiState.configs; selection is
                // matched by id, so with no selectedConfig the null item is the one marked.
                item {
                    // null is the "no config" choice, which unlinks the build's config.
                    Picker<EFAConfig?>(
                        title = stringResource(R.string.common_config),
                        selectedText = uiState.selectedConfig?.name ?: none,
                        items = listOf(null) + uiState.configs,
                        itemText = { it?.name ?: none },
                        onItemSelected = { viewModel.onConfigSelected(it?.id) },
                        isItemSelected = { it?.id == uiState.selectedConfig?.id },
                    )
                }
                // The summary appears only when there is a result; without one the section holds
                // just the picker.
                uiState.result?.let { result -> item { EFASummaryView(result) } }
            }
            uiState.result?.let { EFAResultBreakdown(it) }
        }
    }
}

/**
 * Formatting uses the default locale, so the decimal separator follows the device; number(123.456)
 * gives "123.5" and multiplier(1.25) gives "×1.250".
 */
private fun number(value: Double) = "%.1f".format(value)
private fun multiplier(value: Double) = "×%.3f".format(value)
/**
 * The value is printed as it is, not scaled by 100: percent(34.6) gives "35%", and a fraction such
 * as 0.35 would give "0%".
 */
private fun percent(value: Double) = "%.0f%%".format(value)

/**
 * The terms of an EFA result: the effective values, then how true raw, affinity and (for a weapon
 * with a damaging element) true element are built, and the multipliers applied to them.
 */
@Composable
fun EFAResultBreakdown(result: EFAResult, modifier: Modifier = Modifier) {
    val breakdown = result.breakdown
    // Element rows and the true element section are shown only when efe is above zero; zero or a
    // negative efe hides them all.
    val hasElement = result.efe > 0
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Section(title = stringResource(R.string.common_efa)) {
            item { LabeledContent(stringResource(R.string.efa_effective_attack), number(result.efa)) }
            // The raw shown is efr scaled by the motion value: efr 200.0 with motionValue 0.48
            // shows "96.0".
            item { LabeledContent(stringResource(R.string.efa_effective_raw), number(result.efr * result.motionValue)) }
            if (hasElement) {
                item {
                    // Scaled the same way by the move's element multiplier: efe 30.0 times 0.8
                    // shows "24.0".
                    LabeledContent(stringResource(R.string.efa_effective_element), number(result.efe * result.moveElementMultiplier))
                }
            }
            item { LabeledContent(stringResource(R.string.efa_motion_value), number(result.motionValue)) }
            if (hasElement) {
                item { LabeledContent(stringResource(R.string.efa_element_multiplier), multiplier(result.moveElementMultiplier)) }
            }
            // Shown only when the result has a weapon state label, as the raw and element
            // multipliers side by side, for example "×1.100 / ×1.000".
            result.weaponStateLabel?.let { label ->
                item {
                    LabeledContent(
                        label,
                        multiplier(result.weaponStateRawMultiplier) + " / " + multiplier(result.weaponStateElementMultiplier),
                    )
                }
            }
        }
        // Base, multipliers and flat are the breakdown's inputs; the true raw row is read from the
        // result, not recomputed from them here.
        Section(title = stringResource(R.string.efa_true_raw)) {
            item { LabeledContent(stringResource(R.string.efa_base), number(breakdown.baseRaw)) }
            item { LabeledContent(stringResource(R.string.efa_multipliers), multiplier(breakdown.rawMultiplier)) }
            item { LabeledContent(stringResource(R.string.efa_flat), number(breakdown.flatRaw)) }
            item { LabeledContent(stringResource(R.string.efa_true_raw), number(result.trueRaw)) }
            item { LabeledContent(stringResource(R.string.efa_sharpness), multiplier(result.sharpnessRawMultiplier)) }
            item { LabeledContent(stringResource(R.string.efa_raw_hitzone), result.rawHitzone.toString()) }
        }
        // Base and flat come from the breakdown and the total from the result, each printed
        // through percent.
        Section(title = stringResource(R.string.efa_affinity)) {
            item { LabeledContent(stringResource(R.string.efa_base), percent(breakdown.baseAffinity)) }
            item { LabeledContent(stringResource(R.string.efa_flat), percent(breakdown.affinityBonus)) }
            item { LabeledContent(stringResource(R.string.efa_affinity), percent(result.affinity)) }
            item { LabeledContent(stringResource(R.string.efa_critical_multiplier), multiplier(result.critMultiplier)) }
            item { LabeledContent(stringResource(R.string.efa_critical_factor), multiplier(result.critFactor)) }
        }
        if (hasElement) {
            // Laid out like the true raw section plus the critical element multiplier and factor;
            // both hitzones are shown unformatted through toString.
            Section(title = stringResource(R.string.efa_true_element)) {
                item { LabeledContent(stringResource(R.string.efa_base), number(breakdown.baseElement)) }
                item { LabeledContent(stringResource(R.string.efa_multipliers), multiplier(breakdown.elementMultiplier)) }
                item { LabeledContent(stringResource(R.string.efa_flat), number(breakdown.flatElement)) }
                item { LabeledContent(stringResource(R.string.efa_true_element), number(result.trueElement)) }
                item { LabeledContent(stringResource(R.string.efa_sharpness), multiplier(result.sharpnessElementMultiplier)) }
                item { LabeledContent(stringResource(R.string.efa_element_hitzone), result.elementHitzone.toString()) }
                item {
                    LabeledContent(stringResource(R.string.efa_critical_element_multiplier), multiplier(result.critElementMultiplier))
                }
                item { LabeledContent(stringResource(R.string.efa_critical_element_factor), multiplier(result.critElementFactor)) }
            }
        }
    }
}
