/*
 * Renders two linked appraisal screens: one lists decorations with their chances, the other shows
 * a single decoration's skills and the feystones that yield it with their chances. Each screen
 * collects its state from a Hilt-provided view model in a lifecycle-aware way. Each wraps its
 * content in a shared scaffold whose back button pops the navigator. Every tappable chance row
 * goes through AppraisalLinkRow. Tapping a decoration opens its decoration screen by name, and
 * tapping a feystone opens its material detail. An empty result or source list shows EmptyState in
 * its place.
 */
package com.mivono.redgaugeworld.ui.materials

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mivono.pebble.DisclosureIndicator
import com.mivono.pebble.MaterialBarsScaffold
import com.mivono.pebble.PebbleTopBar
import com.mivono.pebble.Section
import com.mivono.redgaugeworld.R
import com.mivono.redgaugeworld.ui.components.DecorationIcon
import com.mivono.redgaugeworld.ui.components.SkillLevelView
import com.mivono.redgaugeworld.ui.components.withContentSpacing
import com.mivono.redgaugeworld.ui.navigation.LocalNavigator
import com.mivono.redgaugeworld.ui.navigation.Route
import java.text.NumberFormat

/**
 * Draws all results as one continuous rounded card inside a LazyColumn, keyed by decoration name,
 * so names within state.results must be unique because LazyColumn rejects duplicate keys.
 */
@Composable
fun FeystoneAppraisalScreen(model: FeystoneAppraisalViewModel = hiltViewModel()) {
    val state by model.uiState.collectAsStateWithLifecycle()
    val navigator = LocalNavigator.current
    AppraisalScaffold(state.title) { padding ->
        LazyColumn(modifier = Modifier.fillMaxSize(), contentPadding = padding.withContentSpacing(16.dp, 32.dp)) {
            item { ChanceNote() }
            itemsIndexed(state.results, key = { _, item -> item.decoration.name }) { index, item ->
                val top = if (index == 0) 12.dp else 0.dp
                val bottom = if (index == state.results.lastIndex) 12.dp else 0.dp
                Surface(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp), shape = RoundedCornerShape(topStart = top, topEnd = top, bottomStart = bottom, bottomEnd = bottom), color = MaterialTheme.colorScheme.surfaceContainer) {
                    Column {
                        AppraisalLinkRow(
                            label = item.decoration.localizedName,
                            chance = item.chance,
                            slotLevel = item.decoration.slotLevel,
                        ) { navigator.navigate(Route.DecorationAppraisal(item.decoration.name)) }
                        // Dividers go between rows only, so none follows the last row.
                        if (index < state.results.lastIndex) {
                            HorizontalDivider(modifier = Modifier.padding(start = 16.dp))
                        }
                    }
                }
            }
            // Comes after the list items, so it only appears once there are no rows above it.
            if (state.results.isEmpty()) item { EmptyState() }
            item { Spacer(modifier = Modifier.height(16.dp)) }
        }
    }
}

/**
 * Until the view model supplies a decoration, the title is an empty string and the body stays
 * empty.
 */
@Composable
fun DecorationAppraisalScreen(model: DecorationAppraisalViewModel = hiltViewModel()) {
    val state by model.uiState.collectAsStateWithLifecycle()
    val navigator = LocalNavigator.current
    AppraisalScaffold(state.decoration?.localizedName.orEmpty()) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(padding.withContentSpacing(16.dp, 32.dp)),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // Both sections depend on the decoration, so sources are not shown while it is null,
            // even if state.sources already has entries.
            state.decoration?.let { decoration ->
                Section {
                    item {
                        Row(
                            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            DecorationIcon(decoration.slotLevel)
                            Text(decoration.localizedName, style = MaterialTheme.typography.bodyLarge)
                        }
                    }
                    // Each skill becomes its own section item, drawn with SkillLevelView.
                    for (skill in decoration.skills) {
                        item {
                            Row(
                                modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                            ) { SkillLevelView(skill) }
                        }
                    }
                }
                Section(
                    title = stringResource(R.string.decoration_appraisal_feystones),
                    footer = { Text(stringResource(R.string.decoration_appraisal_chance_note)) },
                ) {
                    for (source in state.sources) {
                        item {
                            // No slotLevel is passed, so feystone rows show no decoration icon.
                            AppraisalLinkRow(
                                label = source.feystone.localizedName,
                                chance = source.chance,
                            ) { navigator.navigate(Route.MaterialDetail(source.feystone.name)) }
                        }
                    }
                    // Keeps the section from rendering with only its title and footer when no
                    // feystone yields this decoration.
                    if (state.sources.isEmpty()) item { EmptyState() }
                }
            }
        }
    }
}

/**
 * Builds a full-width tappable row with an optional slot icon, a label that takes the spare width,
 * the formatted chance and a disclosure indicator. The formatter is created anew on each
 * composition using the default locale, with zero to three fraction digits. In an English locale,
 * 12.5 becomes 0.125 and is shown as "12.5%", and 33.3333 is shown as "33.333%".
 */
@Composable
internal fun AppraisalLinkRow(label: String, chance: Double, slotLevel: Int? = null, onClick: () -> Unit) {
    val format = NumberFormat.getPercentInstance().apply { minimumFractionDigits = 0; maximumFractionDigits = 3 }
    // The chance is given in percent, the formatter expects a fraction.
    val percent = format.format(chance / 100.0)
    // The 48dp minimum height keeps a usable touch target. Because clickable comes before padding,
    // the padded area is tappable too.
    Row(
        modifier = Modifier.fillMaxWidth().heightIn(min = 48.dp).clickable(onClick = onClick)
            .padding(start = 16.dp, top = 8.dp, end = 8.dp, bottom = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is drawn only when a slot level is given.
        slotLevel?.let { DecorationIcon(it) }
        // A weight of 1 lets the label fill the remaining width, which pushes the percentage and
        // the indicator to the end of the row.
        Text(label, modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge, color = MaterialTheme.colorScheme.onSurface)
        Text(percent, style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurface)
        DisclosureIndicator()
    }
}

/**
 * Uses the same string as the decoration screen's feystone section footer and appears as the first
 * item of the feystone list, indented 32dp on each side.
 */
@Composable
internal fun ChanceNote() {
    Text(
        text = stringResource(R.string.decoration_appraisal_chance_note),
        modifier = Modifier.padding(start = 32.dp, top = 4.dp, end = 32.dp),
        style = MaterialTheme.typography.bodySmall,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
    )
}

/** The message shown in place of an empty list of appraisal results or sources. */
@Composable
internal fun EmptyState() = ComposableSingletons.noSourcesText()

/**
 * Hosts the given title in a top bar whose back action pops the navigator's back stack, and passes
 * the scaffold's padding to the content. Both screens add extra spacing to that padding with
 * withContentSpacing.
 */
@Composable
private fun AppraisalScaffold(title: String, content: @Composable (PaddingValues) -> Unit) {
    val navigator = LocalNavigator.current
    MaterialBarsScaffold(
        topBar = { modifier ->
            PebbleTopBar(
                title = title,
                modifier = modifier,
                onBack = navigator::popBackStack,
                backContentDescription = stringResource(R.string.action_back),
            )
        },
        content = content,
    )
}
