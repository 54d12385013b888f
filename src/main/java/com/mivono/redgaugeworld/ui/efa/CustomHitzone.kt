/*
 * Lets the user type eight hitzone values by hand and hands them back to the screen that opened
 * it. CustomHitzone reads a JSON seed from the previous back stack entry's saved state and turns
 * it into editable strings held in a state map. On every recomposition it rebuilds a
 * HitzoneTargetPayload from those strings. A LaunchedEffect keyed on that payload writes it back
 * as JSON under a second key of the same saved state handle, so the caller receives each edit
 * without a confirm step. HitzoneInputRow draws one numeric field and moves focus with the
 * keyboard action.
 */
package com.mivono.redgaugeworld.ui.efa

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.mivono.pebble.LabeledContent
import com.mivono.pebble.MaterialBarsScaffold
import com.mivono.pebble.PebbleTopBar
import com.mivono.pebble.PlainTextField
import com.mivono.pebble.PlainTextFieldAppearance
import com.mivono.pebble.Section
import com.mivono.pebble.SectionItemRole
import com.mivono.redgaugeworld.R
import com.mivono.redgaugeworld.data.share.shareJson
import com.mivono.redgaugeworld.ui.navigation.LocalNavigator

@Composable
fun CustomHitzone() {
    val navigator = LocalNavigator.current
    val initialPayload = remember {
        // The seed is read once per composition. A missing back stack entry, a missing key or JSON
        // that fails to decode all give null, and every field then starts from zero.
        navigator.previousBackStackEntry?.savedStateHandle?.get<String>("picker_hitzone_target_seed")?.let {
            runCatching { shareJson.decodeFromString(HitzoneTargetPayload.serializer(), it) }.getOrNull()
        }
    }
    // Zero is stored as a blank string so the field shows its "0" placeholder instead of a typed
    // zero. For example, a seed with fire = 0 and shot = 25 gives "" and "25".
    val inputs = remember(initialPayload) {
        mutableStateMapOf(
            HitzoneInput.Sever to (initialPayload?.sever ?: 0).toStringOrBlank(),
            HitzoneInput.Blunt to (initialPayload?.blunt ?: 0).toStringOrBlank(),
            HitzoneInput.Shot to (initialPayload?.shot ?: 0).toStringOrBlank(),
            HitzoneInput.Fire to (initialPayload?.fire ?: 0).toStringOrBlank(),
            HitzoneInput.Water to (initialPayload?.water ?: 0).toStringOrBlank(),
            HitzoneInput.Ice to (initialPayload?.ice ?: 0).toStringOrBlank(),
            HitzoneInput.Thunder to (initialPayload?.thunder ?: 0).toStringOrBlank(),
            HitzoneInput.Dragon to (initialPayload?.dragon ?: 0).toStringOrBlank(),
        )
    }
    // Blank or unparsable text counts as 0. isWoundedPart cannot be edited here: it keeps the
    // seed's value and is true when there is no seed. The effect below restarts only when this key
    // is unequal to the previous one.
    val result = HitzoneTargetPayload(
        null,
        null,
        sever = inputs.intValue(HitzoneInput.Sever),
        blunt = inputs.intValue(HitzoneInput.Blunt),
        shot = inputs.intValue(HitzoneInput.Shot),
        fire = inputs.intValue(HitzoneInput.Fire),
        water = inputs.intValue(HitzoneInput.Water),
        ice = inputs.intValue(HitzoneInput.Ice),
        thunder = inputs.intValue(HitzoneInput.Thunder),
        dragon = inputs.intValue(HitzoneInput.Dragon),
        isWoundedPart = initialPayload?.isWoundedPart ?: true,
    )

    // Hand the current values back to the previous screen whenever they change.
    LaunchedEffect(result) {
        // When there is no previous back stack entry, nothing is written.
        navigator.previousBackStackEntry?.savedStateHandle?.set(
            "picker_hitzone_target",
            shareJson.encodeToString(HitzoneTargetPayload.serializer(), result),
        )
    }

    MaterialBarsScaffold(
        topBar = { hazeModifier ->
            PebbleTopBar(
                stringResource(R.string.common_custom),
                hazeModifier,
                { navigator.popBackStack() },
                stringResource(R.string.action_back),
            )
        },
    ) { contentPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(contentPadding),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Section(
                title = stringResource(R.string.efa_hitzone_values),
                role = SectionItemRole.Form,
            ) {
                // Rows follow the declaration order of HitzoneInput. Only the last entry gets the
                // Done action.
                HitzoneInput.entries.forEachIndexed { index, input ->
                    item {
                        // The input keeps digits only and cuts them to three characters, so
                        // "1a234" becomes "123". This rules out minus signs and keeps toIntOrNull
                        // within Int range.
                        HitzoneInputRow(
                            label = stringResource(input.labelRes),
                            value = inputs[input].orEmpty(),
                            onValueChange = { inputs[input] = it.filter(Char::isDigit).take(3) },
                            isLast = index == HitzoneInput.entries.lastIndex,
                        )
                    }
                }
            }
            // Leaves extra space below the section at the end of the scrolling column.
            Spacer(Modifier.padding(bottom = 16.dp))
        }
    }
}

/**
 * The label also serves as the field's accessibility description. Next moves focus down to the
 * following row, and Done clears focus.
 */
@Composable
private fun HitzoneInputRow(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    isLast: Boolean,
) {
    val focusManager = LocalFocusManager.current
    LabeledContent(label = label) {
        PlainTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.semantics { contentDescription = label },
            contentPadding = PaddingValues(0.dp),
            placeholder = "0",
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = if (isLast) ImeAction.Done else ImeAction.Next,
            ),
            keyboardActions = KeyboardActions(
                onDone = { focusManager.clearFocus() },
                onNext = { focusManager.moveFocus(FocusDirection.Down) },
            ),
            appearance = PlainTextFieldAppearance.InlineValue(3),
        )
    }
}

/**
 * Any nonzero value, including a negative one, becomes its decimal text.
 */
private fun Int.toStringOrBlank(): String = if (this == 0) "" else toString()

/**
 * A missing key or text that is blank or not numeric gives 0, so an emptied field reads the same
 * as a typed 0.
 */
private fun Map<HitzoneInput, String>.intValue(key: HitzoneInput): Int = this[key]?.toIntOrNull() ?: 0
