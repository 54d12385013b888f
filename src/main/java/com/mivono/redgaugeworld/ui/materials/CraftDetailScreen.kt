package com.mivono.redgaugeworld.ui.materials

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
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
import com.mivono.redgaugeworld.model.WeaponCraftKind
import com.mivono.redgaugeworld.ui.components.withContentSpacing
import com.mivono.redgaugeworld.ui.navigation.LocalNavigator
import com.mivono.redgaugeworld.ui.navigation.Route

/**
 * The recipes of a weapon, armour piece or charm: one section per recipe, headed Forge or Upgrade
 * for weapons, with a link to the item it upgrades from and its materials, each linking to the
 * material's detail. A weapon's acquisition note shows below the recipes.
 */
@Composable
fun CraftDetailScreen(model: CraftDetailViewModel = hiltViewModel()) {
    val state by model.uiState.collectAsStateWithLifecycle()
    val navigator = LocalNavigator.current
    MaterialBarsScaffold(
        topBar = { modifier ->
            PebbleTopBar(
                title = state.title,
                modifier = modifier,
                onBack = navigator::popBackStack,
                backContentDescription = stringResource(R.string.action_back),
            )
        },
    ) { padding ->
        Box(Modifier.fillMaxSize()) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(padding.withContentSpacing(16.dp, 32.dp)),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                for (recipe in state.recipes) {
                    val title = when (recipe.header) {
                        WeaponCraftKind.Forge -> stringResource(R.string.craft_forge)
                        WeaponCraftKind.Upgrade -> stringResource(R.string.craft_upgrade)
                        null -> stringResource(R.string.craft_recipe)
                    }
                    val upgradeFrom = stringResource(R.string.craft_upgrade_from)
                    Section(title = title) {
                        if (recipe.parentName != null && recipe.parentKind != null) {
                            item {
                                NavigationRow(
                                    title = upgradeFrom,
                                    value = recipe.parentDisplayName,
                                    onClick = { navigator.navigate(Route.CraftDetail(recipe.parentKind, recipe.parentName)) },
                                )
                            }
                        }
                        for (quantity in recipe.materials) {
                            item {
                                NavigationRow(
                                    title = quantity.material.localizedName,
                                    value = "×${quantity.quantity}",
                                    onClick = { navigator.navigate(Route.MaterialDetail(quantity.material.name)) },
                                )
                            }
                        }
                    }
                }
                state.acquisitionNote?.let { note ->
                    Text(
                        text = note,
                        modifier = Modifier.padding(horizontal = 32.dp),
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
            }
            // The game data is read synchronously, so the state is always loaded.
            ListOverlay(
                isEmpty = state.recipes.isEmpty(),
                isLoaded = true,
                emptyText = stringResource(R.string.craft_no_recipe),
            )
        }
    }
}
