/*
 * Holds ready-made composable lambdas for glossary entries: three icon lambdas, six term rows that
 * pass a name, description and formula to TermRow, and five definition rows that pass a name and
 * definition to DefinitionRow. Every string is read with stringResource when the lambda runs
 * inside a composition, not when the object is created, so each lambda must be invoked from
 * composable code. Because the lambdas live in a singleton object, callers reuse the same
 * instances rather than building new ones on each recomposition.
 */
package com.mivono.redgaugeworld.ui.efa

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.mivono.redgaugeworld.R
import com.mivono.redgaugeworld.ui.components.EFAIcon
import com.mivono.redgaugeworld.ui.components.EFEIcon
import com.mivono.redgaugeworld.ui.components.EFRIcon

// Shared composable content for the glossary's term and definition rows.
internal object EFAGlossaryViewSingletons {
    /**
     * All three icon lambdas use the same 22.dp size, so the icons on the effective rows line up
     * with each other.
     */
    val efaIcon: @Composable () -> Unit = { EFAIcon(size = 22.dp) }

    /**
     * The icon is read through the object's property each time this lambda runs, so the order in
     * which the vals are declared does not affect it.
     */
    val effectiveAttackRow: @Composable () -> Unit = {
        TermRow(
            term = stringResource(R.string.efa_effective_attack),
            description = stringResource(R.string.efa_glossary_effective_attack_description),
            formula = stringResource(R.string.efa_glossary_effective_attack_formula),
            icon = efaIcon
        )
    }

    val efrIcon: @Composable () -> Unit = { EFRIcon(size = 22.dp) }

    val effectiveRawRow: @Composable () -> Unit = {
        TermRow(
            term = stringResource(R.string.efa_effective_raw),
            description = stringResource(R.string.efa_glossary_effective_raw_description),
            formula = stringResource(R.string.efa_glossary_effective_raw_formula),
            icon = efrIcon
        )
    }

    val efeIcon: @Composable () -> Unit = { EFEIcon(size = 22.dp) }

    val effectiveElementRow: @Composable () -> Unit = {
        TermRow(
            term = stringResource(R.string.efa_effective_element),
            description = stringResource(R.string.efa_glossary_effective_element_description),
            formula = stringResource(R.string.efa_glossary_effective_element_formula),
            icon = efeIcon
        )
    }

    /**
     * This row and the two below it pass no icon argument, so TermRow uses whatever its own
     * default for icon is.
     */
    val trueRawRow: @Composable () -> Unit = {
        TermRow(
            term = stringResource(R.string.efa_true_raw),
            description = stringResource(R.string.efa_glossary_true_raw_description),
            formula = stringResource(R.string.efa_glossary_true_raw_formula)
        )
    }

    val trueElementRow: @Composable () -> Unit = {
        TermRow(
            term = stringResource(R.string.efa_true_element),
            description = stringResource(R.string.efa_glossary_true_element_description),
            formula = stringResource(R.string.efa_glossary_true_element_formula)
        )
    }

    val criticalFactorRow: @Composable () -> Unit = {
        TermRow(
            term = stringResource(R.string.efa_critical_factor),
            description = stringResource(R.string.efa_glossary_critical_factor_description),
            formula = stringResource(R.string.efa_glossary_critical_factor_formula)
        )
    }

    /**
     * Definition rows carry only a term and its meaning, with no formula or icon.
     */
    val affinityDefinition: @Composable () -> Unit = {
        DefinitionRow(
            term = stringResource(R.string.efa_affinity),
            definition = stringResource(R.string.efa_glossary_affinity_definition)
        )
    }

    val hitzoneDefinition: @Composable () -> Unit = {
        DefinitionRow(
            term = stringResource(R.string.efa_hitzone),
            definition = stringResource(R.string.efa_glossary_hitzone_definition)
        )
    }

    val motionValueDefinition: @Composable () -> Unit = {
        DefinitionRow(
            term = stringResource(R.string.efa_raw_motion_value),
            definition = stringResource(R.string.efa_glossary_motion_value_definition)
        )
    }

    val elementMultiplierDefinition: @Composable () -> Unit = {
        DefinitionRow(
            term = stringResource(R.string.efa_element_multiplier),
            definition = stringResource(R.string.efa_glossary_element_multiplier_definition)
        )
    }

    /**
     * Unlike the other entries, this lambda's term and definition keys share a wound_bonus suffix;
     * changing either string key here changes only this row.
     */
    val woundBonusDefinition: @Composable () -> Unit = {
        DefinitionRow(
            term = stringResource(R.string.efa_wound_bonus),
            definition = stringResource(R.string.efa_glossary_wound_bonus_definition)
        )
    }
}
