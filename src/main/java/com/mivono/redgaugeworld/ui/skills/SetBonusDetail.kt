/*
 * Shows one set bonus from SetBonusDetailViewModel, whose bonus and armour sets are looked up once
 * when the view model is built, so the screen has no loading state. The top bar falls back to the
 * route's name when the lookup found nothing, and the body then shows only an empty message. Rows
 * navigate through LocalNavigator to the skill or armour-set detail screens by name.
 */
package com.mivono.redgaugeworld.ui.skills

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.mivono.pebble.LabeledContent
import com.mivono.pebble.ListOverlay
import com.mivono.pebble.MaterialBarsScaffold
import com.mivono.pebble.NavigationRow
import com.mivono.pebble.PebbleTopBar
import com.mivono.pebble.Section
import com.mivono.redgaugeworld.R
import com.mivono.redgaugeworld.ui.components.BonusNameView
import com.mivono.redgaugeworld.ui.components.SkillLevelView
import com.mivono.redgaugeworld.ui.navigation.LocalNavigator
import com.mivono.redgaugeworld.ui.navigation.Route

/**
 * One set bonus: for each piece count the skill level it activates (tap opens the skill), then the
 * armour sets that carry the bonus.
 */
@Composable
fun SetBonusDetail(viewModel: SetBonusDetailViewModel = hiltViewModel()) {
    val navigator = LocalNavigator.current
    val bonus = viewModel.setBonus

    MaterialBarsScaffold(
        topBar = { modifier ->
            PebbleTopBar(
                title = bonus?.localizedName ?: viewModel.bonusName,
                modifier = modifier,
                onBack = { navigator.popBackStack() },
                backContentDescription = stringResource(R.string.action_back),
            )
        },
    ) { contentPadding ->
        if (bonus == null) {
            // isLoaded is true because the lookup has already run, so only the empty text shows.
            ListOverlay(isEmpty = true, isLoaded = true, emptyText = stringResource(R.string.skill_detail_no_bonus))
            // Leaves the content lambda, so the column below is never built for a missing bonus.
            return@MaterialBarsScaffold
        }
        // Top space is the scaffold's top inset plus 8 dp; the bottom uses a fixed 16 dp instead
        // of the scaffold's bottom inset.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(top = contentPadding.calculateTopPadding() + 8.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Section(
                header = { BonusNameView(bonus.localizedName, Modifier.padding(bottom = 8.dp), prominent = true) },
                title = stringResource(R.string.skill_detail_set_totals),
            ) {
                // One row per requirement in the bonus's own order; for a requirement of 2 pieces,
                // the label is the pieces_count text formatted with 2.
                bonus.requirements.forEach { requirement ->
                    item {
                        // Tapping the row opens the skill detail for the required skill's name.
                        LabeledContent(
                            stringResource(R.string.pieces_count, requirement.requiredPieceCount),
                            Modifier.clickable { navigator.navigate(Route.SkillDetail(requirement.skill.name)) },
                        ) {
                            SkillLevelView(requirement.skill, requirement.activatedLevel)
                        }
                    }
                }
            }
            // The armour-set section is left out when no set carries the bonus.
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
