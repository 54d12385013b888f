/*
 * Shows a modal dialog for entering the name something is saved under, with the caller owning both
 * the name and whether it is already taken. Each edit in AutoFocusNameField goes back out through
 * onNameChange, and the caller feeds the new name and nameTaken back in. When the name is taken, a
 * warning appears and the confirm button turns error-colored and changes its label.
 * AutoFocusNameField keeps its own TextFieldValue so the cursor and selection survive
 * recomposition.
 */
package com.mivono.redgaugeworld.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.mivono.pebble.PlainTextField
import com.mivono.pebble.Section
import com.mivono.redgaugeworld.R

/**
 * The caller must store each value from onNameChange into name and recompute nameTaken, because
 * the confirm button's enablement, color and label are all derived from these two inputs.
 */
@Composable
fun NamedSaveDialog(
    title: String,
    name: String,
    onNameChange: (String) -> Unit,
    nameTaken: Boolean,
    onDismiss: () -> Unit,
    onConfirm: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    // A name such as "  " trims to "" and keeps confirm disabled, while the untrimmed text stays
    // in the caller's state.
    val trimmed = name.trim()
    AlertDialog(
        onDismissRequest = onDismiss,
        modifier = modifier,
        title = { Text(title) },
        text = {
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                Section(horizontalPadding = 0.dp) {
                    item {
                        AutoFocusNameField(
                            name = name,
                            onNameChange = onNameChange,
                        )
                    }
                }
                if (nameTaken) {
                    Text(
                        text = stringResource(R.string.common_name_taken),
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
        },
        confirmButton = {
            TextButton(
                onClick = { onConfirm(nameTaken) },
                enabled = trimmed.isNotEmpty(),
                colors =
                    ButtonDefaults.textButtonColors(
                        contentColor =
                            if (nameTaken) {
                                MaterialTheme.colorScheme.error
                            } else {
                                MaterialTheme.colorScheme.primary
                            },
                    ),
            ) {
                // The label reads replace only while nameTaken is true, and the same flag is
                // passed to onConfirm so the caller can tell an overwrite from a new save.
                Text(
                    stringResource(
                        if (nameTaken) R.string.action_replace else R.string.action_save,
                    ),
                )
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.action_cancel)) }
        },
    )
}

@Composable
fun AutoFocusNameField(
    name: String,
    onNameChange: (String) -> Unit,
) {
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    // The selection starts collapsed at the end of the name, so "Map" puts the cursor at offset 3.
    var textValue by remember { mutableStateOf(TextFieldValue(name, TextRange(name.length))) }

    // Keep the field in sync when the name is changed from outside.
    LaunchedEffect(name) {
        // After a normal keystroke, name already equals the local text, so this check leaves the
        // user's cursor alone. Only a change made from outside resets the field.
        if (textValue.text != name) {
            textValue = TextFieldValue(name, TextRange(name.length))
        }
    }

    // The Unit key runs this once while the field stays composed, so focus and the keyboard are
    // requested on first show and not on every name change.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
        // The controller can be null, and then only focus is requested.
        keyboardController?.show()
    }

    PlainTextField(
        value = textValue,
        onValueChange = {
            textValue = it
            onNameChange(it.text)
        },
        placeholder = stringResource(R.string.common_name),
        modifier = Modifier
            .fillMaxWidth()
            .focusRequester(focusRequester),
    )
}
