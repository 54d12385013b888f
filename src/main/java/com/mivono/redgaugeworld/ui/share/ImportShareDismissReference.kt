/*
 * Adapts the view model's dismiss handler into a no-argument function object.
 */
package com.mivono.redgaugeworld.ui.share

internal class ImportShareDismissReference(
    private val viewModel: ImportShareViewModel,
) : Function0<Unit>
{

    override fun invoke()
    {
        viewModel.onDismissClick()
    }
}
