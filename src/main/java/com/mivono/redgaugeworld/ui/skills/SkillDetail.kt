/*
 * Renders one skill from SkillDetailViewModel in a scrolling column of sections, each left out
 * when its list or text is empty. All lists come from view model fields fixed at construction;
 * only the favourite flag and the error stream change over time. Errors from toggling the
 * favourite reach a snackbar through a collector started with the screen. Rows for set bonuses and
 * armour sets navigate by name.
 */
package com.mivono.redgaugeworld.ui.skills

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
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
import com.mivono.pebble.NavigationRow
import com.mivono.pebble.PebbleTopBar
import com.mivono.pebble.Section
import com.mivono.redgaugeworld.R
import com.mivono.redgaugeworld.ui.components.AppErrorSnackbarHost
import com.mivono.redgaugeworld.ui.components.ArmorPartIcon
import com.mivono.redgaugeworld.ui.components.DecorationIcon
import com.mivono.redgaugeworld.ui.components.FavoriteButton
import com.mivono.redgaugeworld.ui.components.SecretSkillRequirement
import com.mivono.redgaugeworld.ui.components.SkillTypeIcon
import com.mivono.redgaugeworld.ui.navigation.LocalNavigator
import com.mivono.redgaugeworld.ui.navigation.Route

/**
 * One skill: description, the text of each level, where it is found (decorations, armour, charms),
 * the set bonuses granting it and the armour sets carrying them, with a favourite star.
 */
@Composable
fun SkillDetail(viewModel: SkillDetailViewModel = hiltViewModel()) {
    val navigator = LocalNavigator.current
    // The star follows the favourite flow and reads false until that flow's first value arrives.
    val isFavorite by viewModel.isFavorite.collectAsStateWithLifecycle()
    // Remembered, so the snackbar state survives recomposition.
    val snackbarHostState = remember { SnackbarHostState() }
    val skill = viewModel.skill

    // Keyed on the view model, so the collector starts once per view model and is cancelled when
    // the screen leaves composition.
    LaunchedEffect(viewModel) {
        // showSnackbar suspends until the message is dismissed, so errors are shown one after
        // another instead of replacing each other.
        viewModel.errors.collect { snackbarHostState.showSnackbar(it.message) }
    }

    // The favourite action is offered only when the skill was found.
    MaterialBarsScaffold(
        topBar = { modifier ->
            PebbleTopBar(
                title = skill?.localizedName ?: viewModel.skillName,
                modifier = modifier,
                onBack = { navigator.popBackStack() },
                backContentDescription = stringResource(R.string.action_back),
                actions = {
                    if (skill != null) FavoriteButton(isFavorite, viewModel::toggleFavorite)
                },
            )
        },
        snackbarHost = { AppErrorSnackbarHost(snackbarHostState) },
    ) { contentPadding ->
        if (skill == null) {
            // isLoaded is true because the lookup has already run; the return then skips the
            // column below.
            ListOverlay(isEmpty = true, isLoaded = true, emptyText = stringResource(R.string.skill_detail_no_skill))
            return@MaterialBarsScaffold
        }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(top = contentPadding.calculateTopPadding() + 8.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // The type icon sits in this section's header, so a skill with a blank description
            // shows no type icon either.
            if (skill.description.isNotBlank()) {
                Section(header = { SkillTypeIcon(skill.type, Modifier.padding(bottom = 4.dp)) }) {
                    item { Text(skill.description, style = MaterialTheme.typography.bodyMedium) }
                }
            }
            if (skill.levelDescriptions.isNotEmpty()) {
                Section(title = stringResource(R.string.skill_detail_levels)) {
                    // toSortedMap orders levels by key whatever the map's own order; levels 3 and
                    // 1 come out as 1, then 3.
                    skill.levelDescriptions.toSortedMap().forEach { (level, text) ->
                        item {
                            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                                Text(
                                    stringResource(R.string.level_full, level),
                                    style = MaterialTheme.typography.titleSmall,
                                )
                                Text(text, style = MaterialTheme.typography.bodyMedium)
                                // Given both the skill and the level, so what it shows can differ
                                // from one level to the next.
                                SecretSkillRequirement(skill, level)
                            }
                        }
                    }
                }
            }
            if (viewModel.decorations.isNotEmpty()) {
                Section(title = stringResource(R.string.inventory_decorations)) {
                    viewModel.decorations.forEach { decoration ->
                        item {
                            // Each decoration shows its slot level as an icon in place of a value.
                            LabeledContent(decoration.localizedName) { DecorationIcon(decoration.slotLevel) }
                        }
                    }
                }
            }
            if (viewModel.armors.isNotEmpty()) {
                Section(title = stringResource(R.string.inventory_armor)) {
                    viewModel.armors.forEach { armor ->
                        val level = armor.skills.firstOrNull { it.skill.name == skill.name }?.level ?: 0
                        item {
                            LabeledContent(armor.localizedName) {
                                ArmorPartIcon(armor.part, size = 20.dp)
                                Text(stringResource(R.string.level_short, level))
                            }
                        }
                    }
                }
            }
            if (viewModel.charms.isNotEmpty()) {
                Section(title = stringResource(R.string.inventory_charms)) {
                    viewModel.charms.forEach { charm ->
                        val level = charm.skills.firstOrNull { it.skill.name == skill.name }?.level ?: 0
                        // Charms use the same first-match rule, with 0 when no entry names this
                        // skill.
                        item { LabeledContent(charm.localizedName, stringResource(R.string.level_short, level)) }
                    }
                }
            }
            if (viewModel.setBonuses.isNotEmpty()) {
                Section(title = stringResource(R.string.skill_detail_set_bonuses)) {
                    // Each set bonus row opens SetBonusDetail by the bonus's name, which that
                    // screen reads back from its route.
                    viewModel.setBonuses.forEach { bonus ->
                        item {
                            NavigationRow(
                                title = bonus.localizedName,
                                onClick = { navigator.navigate(Route.SetBonusDetail(bonus.name)) },
                            )
                        }
                    }
                }
            }
            // Armour sets here are those the view model finds through set bonuses with this skill;
            // each row opens that set's detail.
            if (viewModel.armorSets.isNotEmpty()) {
                Section(title = stringResource(R.string.skill_detail_armor_sets)) {
                    viewModel.armorSets.forEach { set ->
                        item {
                            NavigationRow(
                                title = set.localizedName,
                                onClick = { navigator.navigate(Route.ArmorSetDetail(set.name)) },
                            )
                        }
                    }
                }
            }
        }
    }
}
