/*
 * Draws a value between decrement and increment buttons and leaves the value and its limits to the
 * caller.
 */
package com.mivono.pebble

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material3.FilledTonalIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * A "− value +" control. The buttons call [onDecrement] and [onIncrement] and are disabled while
 * [canDecrease] or [canIncrease] is false; [decreaseLabel] and [increaseLabel] describe them.
 */
@Composable
fun Stepper(
    value: Int,
    onIncrement: () -> Unit,
    onDecrement: () -> Unit,
    modifier: Modifier = Modifier,
    canDecrease: Boolean = true,
    canIncrease: Boolean = true,
    decreaseLabel: String? = null,
    increaseLabel: String? = null,
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // Nothing here compares value with a bound; a button is disabled only when the caller
        // passes false for it.
        FilledTonalIconButton(onClick = onDecrement, enabled = canDecrease) {
            Icon(Icons.Filled.Remove, contentDescription = decreaseLabel)
        }
        // Tabular figures give every digit the same width, and the 32 dp minimum keeps the buttons
        // in place when the value goes from 9 to 10, as long as the digits fit in that width.
        Text(
            text = value.toString(),
            modifier = Modifier.widthIn(min = 32.dp),
            style = MaterialTheme.typography.bodyLarge.copy(fontFeatureSettings = "tnum"),
            textAlign = TextAlign.Center,
        )
        FilledTonalIconButton(onClick = onIncrement, enabled = canIncrease) {
            Icon(Icons.Filled.Add, contentDescription = increaseLabel)
        }
    }
}
