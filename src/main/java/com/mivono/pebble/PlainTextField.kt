/*
 * Offers a borderless single-line text field in two overloads, one over a String and one over a
 * TextFieldValue, that share the same helpers. Each resolves a text style from the appearance,
 * sizes the field with appearanceWidth, and wraps the editable text in Decoration, which pads it
 * and shows the placeholder while it is empty. InlineValue fixes the width to its digit count and
 * right-aligns tabular figures.
 */
package com.mivono.pebble

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign

/** How a [PlainTextField] lays out its text. */
sealed class PlainTextFieldAppearance {
    /** Start-aligned text filling the available width. */
    data object Default : PlainTextFieldAppearance()

    /** A right-aligned number with tabular figures, as wide as [maxDigits] digits. */
    data class InlineValue(val maxDigits: Int) : PlainTextFieldAppearance()
}

/**
 * A borderless single-line text field showing [placeholder] while empty.
 */
@Composable
fun PlainTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = LocalItemContentPadding.current,
    placeholder: String? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    appearance: PlainTextFieldAppearance = PlainTextFieldAppearance.Default,
) {
    // One style feeds the field, the width measurement and the placeholder, so all three share
    // font and size.
    val style = appearance.textStyle()
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.appearanceWidth(appearance, style, contentPadding),
        textStyle = style,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
        cursorBrush = SolidColor(MaterialTheme.colorScheme.primary),
        decorationBox = { field -> Decoration(value.isEmpty(), placeholder, style, contentPadding, field) },
    )
}

/**
 * A borderless single-line text field over a [TextFieldValue], for callers that set the selection.
 */
@Composable
fun PlainTextField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = LocalItemContentPadding.current,
    placeholder: String? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    appearance: PlainTextFieldAppearance = PlainTextFieldAppearance.Default,
) {
    // Emptiness is read from value.text, because a TextFieldValue also carries selection and
    // composition state.
    val style = appearance.textStyle()
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.appearanceWidth(appearance, style, contentPadding),
        textStyle = style,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
        cursorBrush = SolidColor(MaterialTheme.colorScheme.primary),
        decorationBox = { field -> Decoration(value.text.isEmpty(), placeholder, style, contentPadding, field) },
    )
}

@Composable
private fun PlainTextFieldAppearance.textStyle(): TextStyle {
    val base = MaterialTheme.typography.bodyLarge.copy(color = MaterialTheme.colorScheme.onSurface)
    // Default keeps bodyLarge unchanged. InlineValue adds end alignment and the OpenType tnum
    // feature, which gives every digit the same advance so numbers line up in a column.
    return when (this) {
        PlainTextFieldAppearance.Default -> base
        is PlainTextFieldAppearance.InlineValue -> base.copy(textAlign = TextAlign.End, fontFeatureSettings = "tnum")
    }
}

/** Fixes the width of an [PlainTextFieldAppearance.InlineValue] field to its digits. */
@Composable
private fun Modifier.appearanceWidth(
    appearance: PlainTextFieldAppearance,
    style: TextStyle,
    contentPadding: PaddingValues,
): Modifier {
    // For Default the modifier is returned unchanged, so the width comes only from the caller.
    if (appearance !is PlainTextFieldAppearance.InlineValue) return this
    val measurer = rememberTextMeasurer()
    // A run of zeros is measured; with tabular figures every digit is as wide as a zero, so this
    // is the width of any value with maxDigits digits.
    val digits = measurer.measure("0".repeat(appearance.maxDigits), style).size.width
    val layoutDirection = LocalLayoutDirection.current
    // Start and end padding are resolved for the layout direction and added, since Decoration pads
    // inside this width. Example: three digits 30 px wide at density 2 with 16dp per side give
    // 15.5dp + 32dp = 47.5dp.
    val padding = contentPadding.calculateStartPadding(layoutDirection) + contentPadding.calculateEndPadding(layoutDirection)
    // One extra pixel keeps the cursor after the last digit inside the field.
    return width(with(LocalDensity.current) { (digits + 1).toDp() } + padding)
}

@Composable
private fun Decoration(
    isEmpty: Boolean,
    placeholder: String?,
    style: TextStyle,
    contentPadding: PaddingValues,
    field: @Composable () -> Unit,
) {
    // This is the same contentPadding that appearanceWidth adds, so inline digits get exactly
    // their measured room.
    Box(Modifier.padding(contentPadding), contentAlignment = Alignment.CenterStart) {
        // The placeholder is composed first, beneath the field in the same Box, and only while the
        // text is empty.
        if (isEmpty && placeholder != null) {
            Text(
                text = placeholder,
                modifier = Modifier.fillMaxWidth(),
                style = style.copy(color = MaterialTheme.colorScheme.onSurfaceVariant),
                maxLines = 1,
            )
        }
        // The field is always composed, even while the placeholder shows, so the cursor stays
        // visible and typing works on an empty field.
        field()
    }
}
