/*
 * Shows the motion values of one weapon type as a scrolling list, with a chip picker in the bottom
 * bar for switching the type. The current type and its moves are read from the view model. Picking
 * an option passes the chosen type to model.select, and the chip label, icons and list are drawn
 * from the model's values on the next composition. The back button in the top bar pops the
 * navigator's back stack.
 */
package com.mivono.redgaugeworld.ui.hunting

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.isSpecified
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.mivono.pebble.ChipBar
import com.mivono.pebble.ChipPicker
import com.mivono.pebble.LocalContentMaxWidth
import com.mivono.pebble.MaterialBarsScaffold
import com.mivono.pebble.PebbleTopBar
import com.mivono.redgaugeworld.R
import com.mivono.redgaugeworld.model.WeaponType
import com.mivono.redgaugeworld.ui.components.MotionValueRow
import com.mivono.redgaugeworld.ui.components.WeaponTypeIcon
import com.mivono.redgaugeworld.ui.components.withContentSpacing
import com.mivono.redgaugeworld.ui.navigation.LocalNavigator

@Composable
fun MotionValueBrowser(
    model: MotionValueBrowserViewModel = hiltViewModel(),
) {
    val navigator = LocalNavigator.current
    // Reading weaponType once per composition means the chip label, leading icon and isSelected
    // check all compare against the same value.
    val weaponType = model.weaponType
    val moves = model.moves
    MaterialBarsScaffold(
        topBar = { modifier ->
            PebbleTopBar(
                title = stringResource(R.string.motion_values_title),
                modifier = modifier,
                onBack = { navigator.popBackStack() },
                backContentDescription = stringResource(R.string.action_back),
            )
        },
        bottomBar = { barModifier ->
            val maxWidth = LocalContentMaxWidth.current
            Box(
                modifier = barModifier.fillMaxWidth(),
                contentAlignment = Alignment.Center,
            ) {
                // Cap the chip bar at the content max width when one is provided
                val chipBarModifier = if (maxWidth.isSpecified) {
                    // widthIn caps the constraint first, then fillMaxWidth stretches up to that
                    // cap. For example, a 600.dp limit on a 900.dp-wide bar gives a 600.dp chip
                    // bar, which the Box then centres.
                    Modifier.widthIn(max = maxWidth).fillMaxWidth()
                } else {
                    // With no content width limit, the chip bar spans the whole bottom bar.
                    Modifier.fillMaxWidth()
                }
                ChipBar(
                    modifier = chipBarModifier,
                    trailing = {
                        ChipPicker(
                            label = model.displayName(weaponType),
                            options = model.weaponTypes,
                            optionLabel = model::displayName,
                            onSelected = model::select,
                            autoWidth = true,
                            leadingIcon = {
                                WeaponTypeIcon(
                                    type = weaponType,
                                    size = 18.dp,
                                )
                            },
                            optionIcon = { type: WeaponType ->
                                WeaponTypeIcon(
                                    type = type,
                                    size = 18.dp,
                                )
                            },
                            isSelected = { it == weaponType },
                        )
                    },
                )
            }
        },
    ) { contentPadding ->
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = contentPadding.withContentSpacing(16.dp, 16.dp),
        ) {
            // The description header has no key and is always the first item, above every move.
            item {
                Text(
                    text = stringResource(R.string.motion_values_description),
                    style = MaterialTheme.typography.titleSmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    modifier = Modifier.padding(top = 4.dp, bottom = 8.dp),
                )
            }
            // Each move adds two lazy items, its row and then a divider, so a divider also follows
            // the last row.
            for (motionValue in moves) {
                // Keys come from the move name, and LazyColumn requires keys to be unique, so each
                // name in moves must appear only once.
                item(key = motionValue.name) {
                    MotionValueRow(motionValue)
                }
                // The "-divider" suffix keeps the divider's key apart from its row's key, so one
                // move's two items never collide.
                item(key = motionValue.name + "-divider") {
                    HorizontalDivider()
                }
            }
        }
    }
}
