/*
 * Draws a top bar in one of two modes, picked by a saved searching flag: a title with a search
 * button ahead of the caller's actions, or a search field with clear and cancel buttons. The
 * caller holds the query; the field shows query and reports each edit through onQueryChange, and
 * clear and cancel both send an empty string the same way. Each entry into search mode builds a
 * new focus requester and moves focus to the field once.
 */
package com.mivono.pebble

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/**
 * A [PebbleTopBar] with a search button among its actions. The button turns the bar into a search
 * field with a clear button and a [cancelLabel] button; cancel empties the query and brings the
 * title back. The bar opens in search mode while [query] is not empty.
 */
@Composable
fun SearchTopBar(
    title: String,
    query: String,
    onQueryChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    onBack: (() -> Unit)? = null,
    placeholder: String? = null,
    backContentDescription: String? = null,
    searchContentDescription: String? = null,
    clearSearchContentDescription: String? = null,
    cancelLabel: String = stringResource(android.R.string.cancel),
    containerColor: Color = MaterialTheme.colorScheme.surface,
    actions: @Composable RowScope.() -> Unit = {},
) {
    // The initializer runs only when there is no saved value, so query picks the starting mode
    // just once; if the caller later sets query to "abc" while the title shows, the bar stays in
    // title mode.
    var searching by rememberSaveable { mutableStateOf(query.isNotEmpty()) }
    // In search mode the background comes before the status-bar inset padding, so the color also
    // fills the area behind the status bar.
    val barModifier = modifier.background(containerColor)
    // The early return keeps the remember and LaunchedEffect calls below out of title mode, so
    // they start fresh on each entry into search mode.
    if (!searching) {
        TopBarLayout(
            modifier = barModifier,
            navigation = { if (onBack != null) BackButton(onBack, backContentDescription) },
            title = {
                Text(
                    text = title,
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            },
            actions = {
                IconButton(onClick = { searching = true }) {
                    // Tapping only flips the local flag; query is left as it is.
                    Icon(Icons.Filled.Search, contentDescription = searchContentDescription)
                }
                actions()
            },
        )
        return
    }
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    // Runs once per entry into search mode, after the field holding this requester is composed, so
    // the field also gets focus when the bar opens in search mode because query was not empty.
    LaunchedEffect(Unit) { focusRequester.requestFocus() }
    // The inset padding comes before height, so the 56 dp covers the content row alone; with a 24
    // dp status bar the bar is 80 dp tall.
    Row(
        modifier = barModifier
            .windowInsetsPadding(WindowInsets.statusBars)
            .fillMaxWidth()
            .height(56.dp)
            .padding(start = 16.dp, end = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(
            modifier = Modifier
                .weight(1f)
                .height(36.dp)
                .background(MaterialTheme.colorScheme.surfaceContainerHigh, RoundedCornerShape(10.dp))
                .padding(start = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                Icons.Filled.Search,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            Box(Modifier.weight(1f).padding(horizontal = 6.dp), contentAlignment = Alignment.CenterStart) {
                // The placeholder sits beneath the field in the same Box and shows only while
                // query is empty and a placeholder was given.
                if (query.isEmpty() && placeholder != null) {
                    Text(
                        text = placeholder,
                        style = MaterialTheme.typography.bodyLarge,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        maxLines = 1,
                    )
                }
                // The field is fully controlled: a typed character appears only once the caller
                // passes the new string back as query. The IME search action only drops focus and
                // keeps search mode.
                BasicTextField(
                    value = query,
                    onValueChange = onQueryChange,
                    modifier = Modifier.fillMaxWidth().focusRequester(focusRequester),
                    textStyle = MaterialTheme.typography.bodyLarge.copy(color = MaterialTheme.colorScheme.onSurface),
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                    keyboardActions = KeyboardActions(onSearch = { focusManager.clearFocus() }),
                    cursorBrush = SolidColor(MaterialTheme.colorScheme.primary),
                )
            }
            // Clear sends an empty string but, unlike cancel, keeps search mode.
            if (query.isNotEmpty()) {
                IconButton(onClick = { onQueryChange("") }, modifier = Modifier.size(36.dp)) {
                    Icon(
                        Icons.Filled.Cancel,
                        contentDescription = clearSearchContentDescription,
                        modifier = Modifier.size(18.dp),
                        tint = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
            }
        }
        // Both steps run in one click, so searching turns false even if the caller ignores the
        // empty string; the title mode then returns with the old query still held.
        TextButton(
            onClick = {
                onQueryChange("")
                searching = false
            },
        ) {
            Text(cancelLabel)
        }
    }
}
