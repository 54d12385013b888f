/*
 * Builds the hunting menu screen as a scrolling list of five tappable rows separated by dividers.
 * Four rows navigate to in-app routes through the navigator taken from the composition, and the
 * last row opens an external guides web page through the platform URI handler. A private helper
 * draws every row as a full-width clickable list item with a leading icon, a label and a trailing
 * marker.
 */
package com.mivono.redgaugeworld.ui.hunting

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.MenuBook
import androidx.compose.material.icons.automirrored.outlined.OpenInNew
import androidx.compose.material.icons.outlined.BarChart
import androidx.compose.material.icons.outlined.Diamond
import androidx.compose.material.icons.outlined.Inventory2
import androidx.compose.material.icons.outlined.Pets
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.mivono.pebble.DisclosureIndicator
import com.mivono.pebble.MaterialBarsScaffold
import com.mivono.pebble.PebbleTopBar
import com.mivono.redgaugeworld.R
import com.mivono.redgaugeworld.data.game.LocalizationStore
import com.mivono.redgaugeworld.ui.components.withContentSpacing
import com.mivono.redgaugeworld.ui.navigation.LocalNavigator
import com.mivono.redgaugeworld.ui.navigation.Route

import java.util.Locale

/**
 * Reads LocalNavigator and LocalUriHandler from the composition, so it must run inside a
 * composition that provides a navigator.
 */
@Composable
fun HuntingView() {
    val navigator = LocalNavigator.current
    val uriHandler = LocalUriHandler.current
    // The guides address is rebuilt on each recomposition from the device's default locale, with
    // the language segment chosen by LocalizationStore.pickLanguage.
    val guidesUrl = "https://hunting-guides.example/${LocalizationStore.pickLanguage(Locale.getDefault())}/guides/"

    // The scaffold's padding goes to contentPadding rather than a padding modifier, so rows can
    // scroll beneath the bars while the first and last items still rest clear of them.
    MaterialBarsScaffold(
        topBar = { PebbleTopBar(stringResource(R.string.material_hunting), it) }
    ) { padding ->
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = padding.withContentSpacing(bottom = 16.dp)
        ) {
            // Rows and dividers are separate items that alternate, giving nine items in all, so a
            // new row needs its own divider item.
            item {
                HuntingRow(Icons.Outlined.Pets, stringResource(R.string.monster_browser_title)) {
                    navigator.navigate(Route.MonsterBrowser)
                }
            }
            item { HorizontalDivider() }
            item {
                HuntingRow(Icons.Outlined.Inventory2, stringResource(R.string.craft_materials)) {
                    navigator.navigate(Route.Materials)
                }
            }
            item { HorizontalDivider() }
            item {
                HuntingRow(Icons.Outlined.Diamond, stringResource(R.string.skills_title)) {
                    navigator.navigate(Route.Skills)
                }
            }
            item { HorizontalDivider() }
            item {
                HuntingRow(Icons.Outlined.BarChart, stringResource(R.string.motion_values_title)) {
                    navigator.navigate(Route.MotionValues)
                }
            }
            item { HorizontalDivider() }
            item {
                // Only this row passes a trailing icon, so it shows an open-in-new icon instead of
                // the disclosure indicator the other rows get.
                HuntingRow(Icons.AutoMirrored.Outlined.MenuBook, stringResource(R.string.hunting_guides), Icons.AutoMirrored.Outlined.OpenInNew) {
                    uriHandler.openUri(guidesUrl)
                }
            }
        }
    }
}

/**
 * Both icons use a null contentDescription, so accessibility services read only the label for the
 * row.
 */
@Composable
private fun HuntingRow(
    icon: ImageVector,
    label: String,
    trailingIcon: ImageVector? = null,
    onClick: () -> Unit
) {
    // Putting clickable on the full-width ListItem makes the whole row the tap target, not just
    // its text or icons.
    ListItem(
        headlineContent = { Text(label) },
        leadingContent = { Icon(icon, contentDescription = null) },
        trailingContent = {
            // Without a trailing icon the row shows the default disclosure indicator
            if (trailingIcon != null) Icon(trailingIcon, contentDescription = null)
            else DisclosureIndicator()
        },
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
    )
}
