/*
 * Shows a picker screen for a sharpness mode: either an average over a count, or a peak tier where
 * null means the automatic choice. It reads the starting mode as JSON from the previous back stack
 * entry's saved state and turns it into local Compose state. Every user change goes through
 * save(), which writes the JSON-encoded mode back under "picker_sharpness_mode". Picking a peak
 * row also closes the screen, while the mode toggle and the stepper leave it open. PeakSection
 * builds its rows from SharpnessChoiceRow, which shows each tier's raw and element multipliers.
 */
package com.mivono.redgaugeworld.ui.efa

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.mivono.pebble.LocalItemContentPadding
import com.mivono.pebble.MaterialBarsScaffold
import com.mivono.pebble.PebbleIcons
import com.mivono.pebble.PebbleTopBar
import com.mivono.pebble.SectionItemRole
import com.mivono.pebble.Section
import com.mivono.pebble.Stepper
import com.mivono.redgaugeworld.R
import com.mivono.redgaugeworld.data.share.shareJson
import com.mivono.redgaugeworld.model.SharpnessMode
import com.mivono.redgaugeworld.model.SharpnessTier
import com.mivono.redgaugeworld.ui.components.color
import com.mivono.redgaugeworld.ui.components.labelResource
import com.mivono.redgaugeworld.ui.navigation.LocalNavigator
import com.mivono.redgaugeworld.ui.theme.WorldBlack
import com.mivono.redgaugeworld.ui.theme.WorldWhite
import com.mivono.redgaugeworld.ui.theme.numeric

@Composable
fun SharpnessPicker(viewModel: SharpnessPickerViewModel = hiltViewModel()) {
    // The navigator does three jobs here: it supplies the caller's saved state for the seed, it
    // receives results, and it pops the screen.
    val navigator = LocalNavigator.current
    // The seed key wins over a previously returned result.
    val incoming = remember {
        navigator.previousBackStackEntry?.savedStateHandle
            ?.let {
                it.get<String>("picker_sharpness_mode_seed") ?: it.get<String>("picker_sharpness_mode")
            }
            ?.let {
                // runCatching turns malformed JSON into null, so a bad value falls back to
                // Average(60), just as a missing key does.
                runCatching { shareJson.decodeFromString(SharpnessMode.serializer(), it) }.getOrNull()
            }
            ?: SharpnessMode.Average(60)
    }
    // The three states are keyed on incoming, but incoming is remembered without keys, so they are
    // set up once per composition of this screen.
    var isPeak by remember(incoming) { mutableStateOf(incoming is SharpnessMode.Peak) }
    // A null tier means the automatic option. It is kept while the average mode is shown, so
    // switching back to peak restores the last tier.
    var tier by remember(incoming) { mutableStateOf((incoming as? SharpnessMode.Peak)?.tier) }
    var averageCount by remember(incoming) {
        // If the incoming mode is Peak, the count starts at the same default of 60 as the fallback
        // mode.
        mutableIntStateOf((incoming as? SharpnessMode.Average)?.count ?: 60)
    }

    // Results are written only to the result key and never to the seed key. If the caller sets a
    // seed, that seed still wins on the next open. With close = false the value is stored live
    // while the screen stays up.
    fun save(mode: SharpnessMode, close: Boolean) {
        val encoded = shareJson.encodeToString(SharpnessMode.serializer(), mode)
        navigator.previousBackStackEntry?.savedStateHandle?.set("picker_sharpness_mode", encoded)
        // If there is no previous entry, nothing is stored, but the screen is still popped.
        if (close) navigator.popBackStack()
    }

    MaterialBarsScaffold(
        topBar = { haze ->
            PebbleTopBar(
                title = stringResource(R.string.efa_sharpness),
                modifier = haze,
                onBack = { navigator.popBackStack() },
                backContentDescription = stringResource(R.string.action_back),
            )
        },
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(padding),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            SingleChoiceSegmentedButtonRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
            ) {
                // Index 0 is average and index 1 is peak, which matches the count of 2 passed to
                // itemShape.
                listOf(
                    false to stringResource(R.string.efa_average),
                    true to stringResource(R.string.efa_peak),
                ).forEachIndexed { index, (peak, label) ->
                    SegmentedButton(
                        selected = isPeak == peak,
                        onClick = {
                            isPeak = peak
                            save(if (peak) SharpnessMode.Peak(tier) else SharpnessMode.Average(averageCount), close = false)
                        },
                        shape = SegmentedButtonDefaults.itemShape(index, 2),
                        label = { Text(label) },
                    )
                }
            }

            // Choosing a tier ends the peak choice, so that path saves with close = true. The
            // average path stays open so the stepper can be pressed many times.
            if (isPeak) {
                PeakSection(
                    protectivePolishName = viewModel.protectivePolishName,
                    selected = tier,
                    onSelect = { selected ->
                        tier = selected
                        save(SharpnessMode.Peak(selected), close = true)
                    },
                )
            } else {
                val title = stringResource(R.string.efa_average)
                val footer = stringResource(R.string.efa_average_footer)
                Section(title = title, role = SectionItemRole.Form, footer = { Text(footer) }) {
                    item {
                        SharpnessCountStepper(
                            count = averageCount,
                            onCountChange = {
                                averageCount = it.coerceIn(10, 200)
                                save(SharpnessMode.Average(averageCount), close = false)
                            },
                        )
                    }
                }
            }
            // A padding on an empty Spacer adds 16dp of blank space below the last section.
            Spacer(Modifier.padding(bottom = 16.dp))
        }
    }
}

/**
 * Offers a step of 10 in each direction. canDecrease and canIncrease turn off the buttons at the
 * ends, so 10 can only go up and 200 can only go down. For example, 60 becomes 70 or 50.
 */
@Composable
private fun SharpnessCountStepper(
    count: Int,
    onCountChange: (Int) -> Unit,
) {
    val title = stringResource(R.string.efa_sharpness_count_label)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(LocalItemContentPadding.current),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = title, modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
        // The two lambdas pass count ± 10 up to the caller. The caller then clamps and saves the
        // value.
        Stepper(
            count,
            { onCountChange(count + 10) },
            { onCountChange(count - 10) },
            canDecrease = count > 10,
            canIncrease = count < 200,
            decreaseLabel = stringResource(R.string.action_decrease_value, title),
            increaseLabel = stringResource(R.string.action_increase_value, title),
        )
    }
}

/**
 * Lists the automatic row first and marks it selected when selected is null. After it comes one
 * row per SharpnessTier entry, in declaration order. The footer text is built with
 * protectivePolishName.
 */
@Composable
private fun PeakSection(
    protectivePolishName: String,
    selected: SharpnessTier?,
    onSelect: (SharpnessTier?) -> Unit,
) {
    val title = stringResource(R.string.efa_peak)
    val footer = stringResource(R.string.efa_peak_footer, protectivePolishName)
    // Zero item padding lets each row's coloured background reach the edges of the section.
    Section(title = title, footer = { Text(footer) }, itemContentPadding = PaddingValues(0.dp)) {
        item {
            Column(verticalArrangement = Arrangement.Top) {
                SharpnessChoiceRow(
                    label = stringResource(R.string.efa_auto_with_handicraft),
                    selected = selected == null,
                    color = MaterialTheme.colorScheme.surfaceContainer,
                    onClick = { onSelect(null) },
                )
                SharpnessTier.entries.forEach { candidate ->
                    SharpnessChoiceRow(
                        label = stringResource(candidate.labelResource()),
                        selected = selected == candidate,
                        color = tierColor(candidate),
                        tier = candidate,
                        onClick = { onSelect(candidate) },
                    )
                }
            }
        }
    }
}

/**
 * Draws one radio-style row whose background is the tier colour, or surfaceContainer for the
 * automatic row.
 */
@Composable
private fun SharpnessChoiceRow(
    label: String,
    selected: Boolean,
    color: Color,
    tier: SharpnessTier? = null,
    onClick: () -> Unit,
) {
    // Check mark contrasts with the tier background colour.
    val foreground = when {
        // The automatic row sits on a theme surface colour, so it uses onSurface instead of the
        // luminance test.
        tier == null -> MaterialTheme.colorScheme.onSurface
        // A background with luminance 0.5 is above 0.179 and gets a black check. A background at
        // 0.1 gets a white one.
        color.luminance() > 0.179f -> WorldBlack
        else -> WorldWhite
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 56.dp)
            .selectable(selected = selected, role = Role.RadioButton, onClick = onClick)
            .semantics(mergeDescendants = true) {
                contentDescription = label
            }
            .background(color)
            .border(0.5.dp, WorldBlack)
            .padding(horizontal = 12.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Tier rows show their multipliers next to the name, while the automatic row shows only
        // its label.
        if (tier != null) {
            SharpnessMultiplierValues(
                tier = tier,
                name = label,
                modifier = Modifier.weight(1f),
            )
        } else {
            Text(text = label, modifier = Modifier.weight(1f))
        }
        if (selected) {
            Icon(
                imageVector = Icons.Outlined.Check,
                contentDescription = null,
                tint = foreground,
            )
        }
    }
}

/**
 * Shows the tier name and its two multipliers on a surface-coloured card at 0.86 alpha. This keeps
 * the onSurface text readable over any tier colour. FlowRow wraps the items onto further lines
 * when the width is too narrow.
 */
@Composable
private fun SharpnessMultiplierValues(
    tier: SharpnessTier,
    name: String,
    modifier: Modifier = Modifier,
) {
    FlowRow(
        modifier = modifier
            .heightIn(min = 30.dp)
            .background(
                color = MaterialTheme.colorScheme.surface.copy(alpha = 0.86f),
                shape = RoundedCornerShape(6.dp),
            )
            .padding(horizontal = 10.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        itemVerticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = name,
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurface,
        )
        // The raw multiplier comes first, followed by the element multiplier. Each has an icon
        // with no description.
        SharpnessMultiplierValue(tier.rawMultiplier) { Icon(PebbleIcons.ItemRaw, contentDescription = null) }
        SharpnessMultiplierValue(tier.elementMultiplier) { Icon(PebbleIcons.ItemElement, contentDescription = null) }
    }
}

@Composable
private fun SharpnessMultiplierValue(
    value: Double,
    icon: @Composable () -> Unit,
) {
    // Puts the icon before the formatted number, with a 2dp gap between them.
    Row(
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        icon()
        // The numeric style from the theme is applied to the current text style, then a fixed 15sp
        // semi-bold weight is set on top.
        Text(
            text = formatSharpnessMultiplier(value),
            style = LocalTextStyle.current.numeric,
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}

/**
 * Always prints two decimals: 1.0 becomes "×1.00" and 1.05 becomes "×1.05". format uses the
 * default locale, so the decimal mark follows the device.
 */
private fun formatSharpnessMultiplier(value: Double): String = "×%.2f".format(value)

/**
 * Maps a tier to its colour through the shared color() extension, for use as the row background.
 */
private fun tierColor(tier: SharpnessTier): Color = tier.color()
