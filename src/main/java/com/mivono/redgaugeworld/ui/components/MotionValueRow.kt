/*
 * Draws a list row showing a motion value's name, its raw value with the formatted element
 * multiplier, and an optional check mark, plus a header row labelling those columns. Both use the
 * same inset, spacing and check-size constants, so the header label lines up with the row columns.
 * The header reserves check-sized space only when showsSelection is true, matching rows that get a
 * non-null selected.
 */
package com.mivono.redgaugeworld.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.mivono.pebble.ListRow
import com.mivono.redgaugeworld.R
import com.mivono.redgaugeworld.model.MotionValue
import com.mivono.redgaugeworld.ui.theme.numeric

import java.text.NumberFormat

/**
 * Base horizontal inset shared by row padding and header padding, so their contents start at the
 * same x position.
 */
private val MotionValueInset = 16.dp
private val MotionValueSpacing = 8.dp
/**
 * Width used both for the row's check icon and for the header's matching spacer.
 */
private val CheckSize = 24.dp

/**
 * A null selected drops the check column entirely, while true or false keeps it; a null onClick
 * leaves the row without a clickable modifier.
 */
@Composable
fun MotionValueRow(motionValue: MotionValue, selected: Boolean? = null, onClick: (() -> Unit)? = null) {
    ListRow(
        modifier = if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier,
        contentPadding = PaddingValues(horizontal = MotionValueInset, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(MotionValueSpacing),
    ) {
        Text(
            motionValue.localizedName,
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.bodyLarge,
        )
        // For example, a value of 45 with multiplier 1.5 shows "45 (1.5)" in an English locale;
        // the 96 dp minimum width keeps this column from shrinking.
        Text(
            "${motionValue.motionValue} (${motionValue.elementMultiplier.formatMultiplier()})",
            modifier = Modifier.widthIn(min = 96.dp),
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.End,
            maxLines = 1,
            style = MaterialTheme.typography.bodyLarge.numeric,
        )
        selected?.let { isSelected ->
            // Unselected rows keep the hidden check so the columns stay aligned.
            Icon(
                Icons.Outlined.Check,
                contentDescription = null,
                modifier = Modifier.size(CheckSize).alpha(if (isSelected) 1f else 0f),
                tint = MaterialTheme.colorScheme.primary,
            )
        }
    }
}

@Composable
fun MotionValueHeader(
    modifier: Modifier = Modifier,
    showsSelection: Boolean = false,
    inset: Dp = 0.dp,
) {
    // The caller's inset is added on top of the shared base inset, so the header still aligns when
    // placed inside an indented container.
    Row(
        modifier = modifier.fillMaxWidth().padding(horizontal = inset + MotionValueInset, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(MotionValueSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            stringResource(R.string.efa_raw_element_multiplier),
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.End,
            style = MaterialTheme.typography.labelLarge.copy(fontFeatureSettings = "halt"),
        )
        // Stands in for the rows' check icon; if the check size changes here but not there, the
        // label drifts out of line.
        if (showsSelection) Spacer(Modifier.size(CheckSize))
    }
}

/**
 * Uses the default locale and a fresh formatter on each call; with 0 to 2 fraction digits, 2.0
 * gives "2" and 1.25 gives "1.25".
 */
private fun Double.formatMultiplier(): String =
    NumberFormat.getNumberInstance().apply {
        minimumFractionDigits = 0
        maximumFractionDigits = 2
    }.format(this)
