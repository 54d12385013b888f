/*
 * Shows a picker that lets the user choose a motion value, either by typing a custom number or by
 * tapping one of the moves the view model lists for its weapon type, and hands the choice back to
 * the previous navigation entry as JSON. The starting selection is read from that entry's saved
 * state and decoded with shareJson. Both input paths go through setResult, which updates local
 * state and writes the encoded selection under the result key. Typing stores a result while
 * staying on screen; tapping a move stores it and pops back.
 */
package com.mivono.redgaugeworld.ui.efa

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.mivono.pebble.LabeledContent
import com.mivono.pebble.MaterialBarsScaffold
import com.mivono.pebble.PebbleTopBar
import com.mivono.pebble.PlainTextField
import com.mivono.pebble.PlainTextFieldAppearance
import com.mivono.pebble.Section
import com.mivono.pebble.SectionItemRole
import com.mivono.redgaugeworld.R
import com.mivono.redgaugeworld.data.share.shareJson
import com.mivono.redgaugeworld.model.MotionValueSelection
import com.mivono.redgaugeworld.ui.components.MotionValueRow
import com.mivono.redgaugeworld.ui.components.withContentSpacing
import com.mivono.redgaugeworld.ui.navigation.LocalNavigator

@Composable
fun MotionValuePicker(model: MotionValuePickerViewModel = hiltViewModel()) {
    val controller = LocalNavigator.current
    val type = model.weaponType
    // Prefer the seed handed over by the caller, else the last stored result
    val initial = remember {
        controller.previousBackStackEntry
            ?.savedStateHandle
            ?.let { it.get<String>("picker_motion_value_seed") ?: it.get<String>("picker_motion_value") }
            ?.let { runCatching { shareJson.decodeFromString(MotionValueSelection.serializer(), it) }.getOrNull() }
    }
    // Keyed on initial, which is itself remembered without keys, so both states are built once per
    // entry into the screen and survive recomposition.
    val selectedState = remember(initial) { mutableStateOf<MotionValueSelection?>(initial) }
    val selected by selectedState
    // Only a Custom seed pre-fills the field, e.g. Custom(120) gives "120"; a Move seed or no seed
    // gives empty text.
    val customValue = remember(initial) {
        mutableStateOf((initial as? MotionValueSelection.Custom)?.value?.toString().orEmpty())
    }

    // If there is no previous back-stack entry, only the local selection changes and no result is
    // written.
    fun setResult(selection: MotionValueSelection) {
        selectedState.value = selection
        val encoded = shareJson.encodeToString(MotionValueSelection.serializer(), selection)
        controller.previousBackStackEntry
            ?.savedStateHandle
            ?.set("picker_motion_value", encoded)
    }

    // Restarts on every text change, including the first composition, so a Custom seed is
    // immediately written back as the result. Text that does not parse, such as an empty field,
    // writes nothing and leaves the last stored result in place.
    LaunchedEffect(customValue.value) {
        customValue.value.toIntOrNull()?.let { setResult(MotionValueSelection.Custom(it)) }
    }

    MaterialBarsScaffold(
        topBar = { modifier ->
            PebbleTopBar(
                title = stringResource(R.string.efa_motion_value),
                modifier = modifier,
                onBack = { controller.popBackStack() },
                backContentDescription = stringResource(R.string.action_back),
            )
        },
    ) { contentPadding ->
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = contentPadding.withContentSpacing(16.dp, 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            item {
                Section(role = SectionItemRole.Form) {
                    item {
                        // The check needs parsable text as well as a Custom selection, so clearing
                        // the field hides it even though selected is still Custom. Input is
                        // reduced to digits and cut to four characters, e.g. "12a345" becomes
                        // "1234".
                        CustomMotionValueRow(
                            value = customValue.value,
                            selected = selected is MotionValueSelection.Custom && customValue.value.toIntOrNull() != null,
                            onValueChange = { value -> customValue.value = value.filter { it.isDigit() }.take(4) },
                        )
                    }
                }
            }
            item {
                Section(
                    itemContentPadding = PaddingValues(0.dp),
                    footer = { Text(stringResource(R.string.efa_motion_value_footer)) },
                ) {
                    // Rows are matched to the selection by name only, so two moves sharing a name
                    // would both show as checked.
                    for (move in model.moves(type)) {
                        item {
                            val isSelected = (selected as? MotionValueSelection.Move)?.name == move.name
                            // Unlike the custom field, a tap both stores the move's name and
                            // motion value and leaves the screen.
                            MotionValueRow(
                                motionValue = move,
                                selected = isSelected,
                                onClick = {
                                    setResult(MotionValueSelection.Move(move.name, move.motionValue))
                                    controller.popBackStack()
                                },
                            )
                        }
                    }
                }
            }
            // Adds space below the last section beyond the 16dp gaps that spacedBy puts only
            // between items.
            item {
                Spacer(Modifier.height(16.dp))
            }
        }
    }
}

/**
 * Stateless row: the caller owns the text and decides when the check mark appears.
 */
@Composable
private fun CustomMotionValueRow(
    value: String,
    selected: Boolean,
    onValueChange: (String) -> Unit,
) {
    val label = stringResource(R.string.common_custom)
    LabeledContent(label) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            PlainTextField(
                value = value,
                onValueChange = onValueChange,
                modifier = Modifier.semantics {
                    // The visible label is reused as the field's accessibility description.
                    contentDescription = label
                },
                contentPadding = PaddingValues(0.dp),
                placeholder = "100",
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                appearance = PlainTextFieldAppearance.InlineValue(4),
            )
            // The icon's content description is null, so screen readers skip it.
            if (selected) {
                Icon(
                    Icons.Outlined.Check,
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.primary,
                )
            }
        }
    }
}
