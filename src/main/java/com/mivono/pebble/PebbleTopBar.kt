/*
 * Builds a top bar from three slots placed by a custom layout, so the title is centred on the
 * whole bar rather than in the gap between the buttons. TopBarLayout measures the navigation slot
 * first, then actions in the width that remains, then gives the title a width symmetric about the
 * centre. The bar pads itself for the status bar and has no background of its own.
 */
package com.mivono.pebble

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/**
 * Height is applied after the status-bar inset padding, so the inset is added on top of these
 * 56dp.
 */
private val TopBarHeight = 56.dp

/**
 * Top bar with a centred title, a back button when [onBack] is set, and trailing [actions]. It has
 * no background of its own: [modifier] carries the bar material from [MaterialBarsScaffold].
 */
@Composable
fun PebbleTopBar(
    title: String,
    modifier: Modifier = Modifier,
    onBack: (() -> Unit)? = null,
    backContentDescription: String? = null,
    actions: @Composable RowScope.() -> Unit = {},
) {
    // With no onBack the navigation slot is empty and zero wide, so only the actions limit the
    // title's width.
    TopBarLayout(
        modifier = modifier,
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
        actions = actions,
    )
}

@Composable
internal fun BackButton(onBack: () -> Unit, contentDescription: String?) {
    IconButton(onClick = onBack) {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = contentDescription)
    }
}

/**
 * Lays out the [TopBarSlot]s below the status bar: navigation at the start, actions at the end and
 * the title centred in the bar, narrowed as needed to clear both sides.
 */
@Composable
internal fun TopBarLayout(
    modifier: Modifier,
    navigation: @Composable () -> Unit,
    title: @Composable () -> Unit,
    actions: @Composable RowScope.() -> Unit,
) {
    Layout(
        content = {
            Box(Modifier.layoutId(TopBarSlot.Navigation)) { navigation() }
            Box(Modifier.layoutId(TopBarSlot.Title)) { title() }
            Row(
                Modifier.layoutId(TopBarSlot.Actions),
                verticalAlignment = Alignment.CenterVertically,
                content = actions,
            )
        },
        modifier = modifier
            .windowInsetsPadding(WindowInsets.statusBars)
            .fillMaxWidth()
            .height(TopBarHeight)
            .padding(horizontal = 4.dp),
    ) { measurables, constraints ->
        val loose = constraints.copy(minWidth = 0, minHeight = 0)
        val navigationPlaceable = measurables.first { it.layoutId == TopBarSlot.Navigation }.measure(loose)
        // Actions get the width the navigation slot leaves, never less than zero.
        val actionsPlaceable = measurables.first { it.layoutId == TopBarSlot.Actions }
            .measure(loose.copy(maxWidth = (constraints.maxWidth - navigationPlaceable.width).coerceAtLeast(0)))
        // Reserving the wider side at both ends keeps the title centred. Example: inner width 400
        // px, back button 96 px, actions 48 px, density 2: side is 96 and the title gets 400 − 192
        // − 16 = 192 px.
        val side = maxOf(navigationPlaceable.width, actionsPlaceable.width)
        val titleWidth = (constraints.maxWidth - 2 * side - 8.dp.roundToPx()).coerceAtLeast(0)
        val titlePlaceable = measurables.first { it.layoutId == TopBarSlot.Title }
            .measure(loose.copy(maxWidth = titleWidth))
        // The modifier's fixed height pins the constraints, so this is the full bar height, and
        // every slot is centred vertically within it.
        val height = constraints.maxHeight
        layout(constraints.maxWidth, height) {
            navigationPlaceable.place(0, (height - navigationPlaceable.height) / 2)
            // Centring uses the title's measured width, so a short title sits at the middle and a
            // long one fills the symmetric gap and ends in an ellipsis.
            titlePlaceable.place((constraints.maxWidth - titlePlaceable.width) / 2, (height - titlePlaceable.height) / 2)
            actionsPlaceable.place(constraints.maxWidth - actionsPlaceable.width, (height - actionsPlaceable.height) / 2)
        }
    }
}
