/*
 * Shows a picker for choosing a weapon type. The public composable passes every WeaponType entry
 * to Picker and takes each item's text from the supplied map, falling back to the type's rawValue
 * when the map has no entry for it. The selected value and each list row are drawn by the private
 * label composable as an icon followed by one line of text. Selection is not stored here: the
 * caller owns selectedType and must update it from onSelect.
 */
package com.mivono.redgaugeworld.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.mivono.pebble.LocalItemContentPadding
import com.mivono.pebble.Picker
import com.mivono.redgaugeworld.model.WeaponType

@Composable
fun WeaponTypePicker(
    label: String,
    selectedType: WeaponType,
    typeDisplayNames: Map<WeaponType, String>,
    onSelect: (WeaponType) -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = LocalItemContentPadding.current,
) {
    // Resolved once so the selected text and the main label always agree; a type missing from the
    // map shows its rawValue in both.
    val selectedLabel = typeDisplayNames[selectedType] ?: selectedType.rawValue
    // An item is marked selected only when it equals selectedType.
    Picker(
        title = label,
        selectedText = selectedLabel,
        items = WeaponType.entries,
        itemText = { typeDisplayNames[it] ?: it.rawValue },
        onItemSelected = onSelect,
        modifier = modifier,
        contentPadding = contentPadding,
        mainSelectedContent = {
            WeaponTypePickerLabel(
                type = selectedType,
                displayName = selectedLabel,
                color = MaterialTheme.colorScheme.primary,
            )
        },
        isItemSelected = { it == selectedType },
        itemLabel = { type ->
            WeaponTypePickerLabel(
                type = type,
                displayName = typeDisplayNames[type] ?: type.rawValue,
            )
        },
    )
}

/**
 * Rows use the default onSurface color; only the main selected content passes primary.
 */
@Composable
private fun WeaponTypePickerLabel(
    type: WeaponType,
    displayName: String,
    color: Color = MaterialTheme.colorScheme.onSurface,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        WeaponTypeIcon(
            type = type,
            size = 20.dp,
        )
        // One line with an ellipsis keeps a long name from wrapping, so every row keeps the same
        // height beside the 20dp icon.
        Text(
            text = displayName,
            color = color,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
