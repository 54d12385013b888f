/*
 * Lays out one monster's page as a scrolling column inside a scaffold whose top bar pops the back
 * stack. Every lookup is keyed by the route name from the detail view model and answered by the
 * browser view model. Each section is shown only when its data is present, so an unknown name
 * leaves only the title. The tenderized flag is the page's only local state: the toggle writes it,
 * and the hitzone table reads it.
 */
package com.mivono.redgaugeworld.ui.monster

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.mivono.pebble.LabeledContent
import com.mivono.pebble.MaterialBarsScaffold
import com.mivono.pebble.PebbleTopBar
import com.mivono.pebble.Section
import com.mivono.redgaugeworld.R
import com.mivono.redgaugeworld.ui.components.AppAssetIcon
import com.mivono.redgaugeworld.ui.components.HitzoneTable
import com.mivono.redgaugeworld.ui.components.StarRating
import com.mivono.redgaugeworld.ui.components.TenderizedToggle
import com.mivono.redgaugeworld.ui.navigation.LocalNavigator

/**
 * One monster of the browser: species, fight notes, the hitzone table with its tenderized toggle,
 * stun per part and the status weaknesses. The name comes from the route through [viewModel]; the
 * data from [model], which already holds every monster's hitzones and weaknesses.
 */
@Composable
fun MonsterBrowserDetail(
    viewModel: MonsterBrowserDetailViewModel = hiltViewModel(),
    model: MonsterBrowserViewModel = hiltViewModel(),
) {
    // Back navigation goes through the navigator provided by the composition, not through the view
    // model.
    val navigator = LocalNavigator.current
    // May be null: the title then falls back to the raw route name, and the species and fight-note
    // parts collapse to empty strings.
    val monster = model.monster(viewModel.monsterName)
    // Both lists are tested with isNotEmpty below, so an empty result hides its whole section
    // rather than drawing an empty card.
    val hitzones = model.hitzones(viewModel.monsterName)
    val weaknesses = model.weaknesses(viewModel.monsterName)
    // rememberSaveable keeps the flag across configuration changes and state restore; it starts
    // false, the untenderized values.
    var tenderized by rememberSaveable { mutableStateOf(false) }

    // The top bar receives its modifier from the scaffold, and the content receives the padding
    // that keeps the column below that bar.
    MaterialBarsScaffold(
        topBar = { modifier ->
            PebbleTopBar(
                title = monster?.localizedName ?: viewModel.monsterName,
                modifier = modifier,
                onBack = { navigator.popBackStack() },
                backContentDescription = stringResource(R.string.action_back),
            )
        },
    ) { contentPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(top = contentPadding.calculateTopPadding(), bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // The label is only asked for when a monster was found; orEmpty turns the null case
            // into an empty string, which the check below hides.
            val speciesLabel = monster?.let(model::speciesLabel).orEmpty()
            if (speciesLabel.isNotEmpty()) {
                Text(
                    text = speciesLabel,
                    modifier = Modifier.padding(horizontal = 16.dp),
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            // isNotBlank also hides a note made only of whitespace, where the species check above
            // hides only an empty string.
            val fightNote = monster?.fightNote.orEmpty()
            if (fightNote.isNotBlank()) {
                Section(title = stringResource(R.string.monster_fight_section)) {
                    item { Text(fightNote, style = MaterialTheme.typography.bodyMedium) }
                }
            }
            // Toggle, table and stun list share this one check, so they are shown or hidden
            // together.
            if (hitzones.isNotEmpty()) {
                Section(title = stringResource(R.string.monster_hitzones_section)) {
                    // Writing the flag recomposes this screen, and the table below redraws with
                    // the new value.
                    item { TenderizedToggle(tenderized, { tenderized = it }) }
                }
                // The thresholds come from the browser view model rather than from the monster's
                // own data.
                HitzoneTable(
                    hitzones = hitzones,
                    physicalThreshold = model.physicalThreshold,
                    elementThreshold = model.elementThreshold,
                    tenderized = tenderized,
                )
                // The stun list reuses the same hitzones and does not depend on the tenderized
                // flag.
                Section(
                    header = {
                        AppAssetIcon(
                            R.drawable.ic_stun,
                            modifier = Modifier.padding(bottom = 4.dp),
                            size = 20.dp,
                        )
                    },
                    title = stringResource(R.string.hitzone_stun),
                ) {
                    // One row per hitzone in list order, with the stun value shown as its plain
                    // number.
                    hitzones.forEach { hitzone ->
                        item { LabeledContent(hitzone.localizedPartName, hitzone.stun.toString()) }
                    }
                }
            }
            if (weaknesses.isNotEmpty()) {
                Section(title = stringResource(R.string.monster_abnormal_status_section)) {
                    weaknesses.forEach { weakness ->
                        item {
                            // Each weakness row shows its level as stars instead of as a number.
                            LabeledContent(weakness.localizedStatusName) { StarRating(level = weakness.level) }
                        }
                    }
                }
            }
        }
    }
}
