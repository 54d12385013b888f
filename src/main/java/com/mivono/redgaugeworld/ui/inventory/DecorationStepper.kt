/*
 * Shows a stepper for one decoration's count, sends clamped new counts to the view model by
 * decoration name, and puts the decoration's localized name into both button labels.
 */
package com.mivono.redgaugeworld.ui.inventory

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.mivono.pebble.Stepper
import com.mivono.redgaugeworld.R
import com.mivono.redgaugeworld.model.Decoration

@Composable
internal fun DecorationStepper(
    decorationVm: DecorationListViewModel,
    decoration: Decoration,
    count: Int,
) {
    Stepper(
        value = count,
        onIncrement = remember(decorationVm, decoration, count) {
            { decorationVm.onCountChange(decoration.name, (count + 1).coerceAtMost(DecorationListViewModel.MAX_DECORATION_COUNT)) }
        },
        onDecrement = remember(decorationVm, decoration, count) {
            { decorationVm.onCountChange(decoration.name, (count - 1).coerceAtLeast(0)) }
        },
        canIncrease = count < DecorationListViewModel.MAX_DECORATION_COUNT,
        decreaseLabel = stringResource(
            R.string.action_decrease_value,
            decoration.localizedName,
        ),
        increaseLabel = stringResource(
            R.string.action_increase_value,
            decoration.localizedName,
        ),
    )
}
