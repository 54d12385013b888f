/*
 * Keeps the augmented weapon editor's save label and two section titles as composable lambdas
 * created once and reused.
 */
package com.mivono.redgaugeworld.ui.inventory

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.mivono.redgaugeworld.R

/**
 * Holder for the constant composable lambdas used by the augmented weapon editor.
 */
internal object ComposableSingletonsAugmentedWeaponEditor {
    /**
     * The RowScope receiver fits a button's content slot.
     */
    internal val saveButtonLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.action_save))
    }

    /**
     * Both titles go through AugmentSectionTitle, so a heading style change there reaches both.
     */
    internal val augmentationsTitle: @Composable () -> Unit = {
        AugmentSectionTitle(stringResource(R.string.augment_augmentations))
    }

    internal val customUpgradesTitle: @Composable () -> Unit = {
        AugmentSectionTitle(stringResource(R.string.augment_custom_upgrades))
    }
}
