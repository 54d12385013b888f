/*
 * Shows the materials needed at each augment level, read from a view model's state. The screen
 * collects that state, picks a title, builds one section per level with a row per material, and
 * lays an empty-state overlay on top. Tapping a row pushes a material detail route. The label
 * helper turns an augment bonus into its localized text.
 */
package com.mivono.redgaugeworld.ui.materials

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mivono.pebble.ListOverlay
import com.mivono.pebble.MaterialBarsScaffold
import com.mivono.pebble.NavigationRow
import com.mivono.pebble.PebbleTopBar
import com.mivono.pebble.Section
import com.mivono.redgaugeworld.R
import com.mivono.redgaugeworld.model.AugmentBonus
import com.mivono.redgaugeworld.ui.navigation.LocalNavigator
import com.mivono.redgaugeworld.ui.navigation.Route

/**
 * Lists the materials required at each augment level. Tapping a material opens its detail page.
 */
@Composable
fun AugmentMaterialsScreen(model: AugmentMaterialsViewModel = hiltViewModel()) {
    val controller = LocalNavigator.current
    // Collection runs only while the lifecycle is at least STARTED, and each new state triggers
    // recomposition.
    val state by model.uiState.collectAsStateWithLifecycle()

    // The extra-slots title takes priority over the bonus label; if the bonus is null, the title
    // is an empty string.
    MaterialBarsScaffold(
        topBar = { modifier ->
            val title = if (state.isExtraSlots) stringResource(R.string.augment_extra_slots)
            else state.bonus?.label().orEmpty()
            PebbleTopBar(title, modifier, onBack = { controller.popBackStack() }, backContentDescription = stringResource(R.string.action_back))
        },
    ) { contentPadding ->
        Box(Modifier.fillMaxSize()) {
            // Padding comes after verticalScroll, so the scaffold insets sit inside the scrolling
            // area and scroll with the content.
            Column(
                Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(contentPadding),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                for (level in state.levels) {
                    Section(stringResource(R.string.augment_level, level.level)) {
                        for (quantity in level.materials) {
                            item {
                                // Quantity 3 shows as "×3". The route carries the material's name
                                // rather than its localized name, so it does not change with the
                                // device language.
                                NavigationRow(
                                    title = quantity.material.localizedName,
                                    value = "×${quantity.quantity}",
                                    onClick = { controller.navigate(Route.MaterialDetail(quantity.material.name)) },
                                )
                            }
                        }
                    }
                }
                // Leaves space below the last section.
                Spacer(Modifier.size(16.dp))
            }

            // With isLoaded fixed to true and no search or filter, the overlay shows the no-recipe
            // text whenever levels is empty.
            ListOverlay(
                isEmpty = state.levels.isEmpty(),
                isLoaded = true,
                searchQuery = "",
                isFiltered = false,
                emptyText = stringResource(R.string.craft_no_recipe),
            )
        }
    }
}

/**
 * The when has no else branch, so a new bonus constant must get its own label here before the code
 * compiles.
 */
@Composable
fun AugmentBonus.label(): String = when (this) {
    AugmentBonus.Attack -> stringResource(R.string.augment_attack)
    AugmentBonus.Affinity -> stringResource(R.string.augment_affinity)
    AugmentBonus.Defense -> stringResource(R.string.augment_defense)
    AugmentBonus.HealthRegen -> stringResource(R.string.augment_health_regen)
    AugmentBonus.Element -> stringResource(R.string.augment_element_status)
    AugmentBonus.SlotUpgrade -> stringResource(R.string.augment_slot_upgrade)
}
