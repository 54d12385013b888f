/*
 * Shows a Material 3 alert dialog for editing a name, with confirm and cancel buttons and an
 * inline duplicate-name warning. The caller owns the text: it passes in the name, gets each edit
 * back through onNameChange, and must recompute nameTaken for the new value. Both cancel and
 * dismissing outside the dialog call onDismiss.
 */
package com.mivono.redgaugeworld.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.mivono.pebble.Section
import com.mivono.redgaugeworld.R

/**
 * 重命名对话框。
 *
 * 名称重复检测需要"正在重命名的那份除外"这种实体语义，由调用方传入 nameTaken 算好。
 */
@Composable
fun RenameDialog(
    title: String,
    name: String,
    onNameChange: (String) -> Unit,
    nameTaken: Boolean,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The trimmed copy only decides whether confirm is enabled, so a name of only spaces counts as
    // empty. The field still shows and edits the raw name.
    val trimmedName = name.trim()
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = onConfirm,
                enabled = trimmedName.isNotEmpty() && !nameTaken,
            ) {
                Text(stringResource(R.string.common_button_confirm))
            }
        },
        modifier = modifier,
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(stringResource(R.string.common_button_cancel))
            }
        },
        title = { Text(title) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // 用 Section 包住单个 item，不留水平内边距
                Section(horizontalPadding = 0.dp) {
                    item {
                        // The field gets the untrimmed name, so spaces the user types stay
                        // visible.
                        AutoFocusNameField(
                            name = name,
                            onNameChange = onNameChange,
                        )
                    }
                }
                // The warning depends only on the flag the caller passes in, not on the trimmed
                // name.
                if (nameTaken) {
                    Text(
                        text = stringResource(R.string.common_name_taken),
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
        },
    )
}
