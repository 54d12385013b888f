/*
 * Triggers the view model's save handling when invoked as a no-argument callback.
 */
package com.mivono.redgaugeworld.ui.inventory

private class SaveClickAction(private val viewModel: AugmentedWeaponEditorViewModel) : () -> Unit {
    override fun invoke() = viewModel.onSaveClick()
}
