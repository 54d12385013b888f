/*
 * Renders a motion value selection as one labelled line of text. The text and its colour depend on
 * whether the selection is a move, a custom value or unset.
 */
package com.mivono.redgaugeworld.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.mivono.pebble.LabeledContent
import com.mivono.redgaugeworld.R
import com.mivono.redgaugeworld.model.MotionValueSelection

/**
 * 招式倍率標籤。
 *
 * 從 [MotionValueSelection] 解析出展示用字串後，放入通用的 [LabeledContent] 元件：
 * - 由招式選取：`"MoveName (0.45)"`
 * - 由自訂輸入：`"0.45"`
 * - 未設定：顯示 `efa_not_set` 字串
 */
@Composable
fun MotionValueLabel(
    selection: MotionValueSelection?,
    modifier: Modifier = Modifier,
    localizedMoveName: String? = null,
) {
    LabeledContent(
        label = stringResource(R.string.efa_motion_value),
        modifier = modifier,
    ) {
        // The text is resolved inside the content lambda because stringResource is composable and
        // must run within composition.
        val displayText: String = when (selection) {
            is MotionValueSelection.Move -> {
                // A localized name passed by the caller takes precedence over the name stored on
                // the selection.
                val name = localizedMoveName ?: selection.name
                "$name (${selection.value})"
            }
            is MotionValueSelection.Custom -> selection.value.toString()
            null -> stringResource(R.string.efa_not_set)
        }
        Text(
            text = displayText,
            style = MaterialTheme.typography.bodyLarge,
            color = if (selection == null) {
                MaterialTheme.colorScheme.onSurfaceVariant
            } else {
                MaterialTheme.colorScheme.onSurface
            }
        )
    }
}
