/*
 * Shows one segmented button per option, marks every option equal to selected as selected, and
 * reports taps through onSelect without changing any state itself.
 */
package com.mivono.pebble

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

/**
 * Single-choice segmented buttons, one per option, showing [icon] above [optionLabel]. [label]
 * names the group and [optionContentDescription] each option for accessibility; neither is drawn.
 */
@Composable
fun <T> SegmentedChoiceRow(
    label: String,
    options: List<T>,
    selected: T,
    optionLabel: (T) -> String,
    optionContentDescription: (T) -> String,
    onSelect: (T) -> Unit,
    modifier: Modifier = Modifier,
    icon: (@Composable (T) -> Unit)? = null,
) {
    // The group label exists only in semantics, so screen readers announce it but nothing draws
    // it.
    SingleChoiceSegmentedButtonRow(
        modifier = modifier
            .fillMaxWidth()
            .semantics { contentDescription = label },
    ) {
        // Index and count set each button's shape: with 3 options, index 0 rounds its start
        // corners, index 2 its end corners and index 1 neither. If selected equals no option, no
        // button is highlighted.
        options.forEachIndexed { index, option ->
            SegmentedButton(
                selected = option == selected,
                onClick = { onSelect(option) },
                shape = SegmentedButtonDefaults.itemShape(index, options.size),
                modifier = Modifier.semantics { contentDescription = optionContentDescription(option) },
                icon = {},
                label = {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        // The icon slot is set to empty, which drops the default checkmark, and
                        // the caller's icon is stacked above the text inside the label instead.
                        icon?.invoke(option)
                        Text(optionLabel(option), maxLines = 1)
                    }
                },
            )
        }
    }
}
