/*
 * Keeps the build content view's composable lambdas as single shared values: a charm icon drawn at
 * DistributionIconSize, plus cancel and exclude-confirm labels read from string resources.
 */
package com.mivono.redgaugeworld.ui.build

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.mivono.redgaugeworld.R
import com.mivono.redgaugeworld.ui.components.AppAssetIcon

/**
 * Static ComposableLambda instances for BuildContentView.
 */
object ComposableSingletonsBuildContentView {
    val charmIconLambda: @Composable () -> Unit = {
        AppAssetIcon(
            resId = R.drawable.ic_charm,
            size = DistributionIconSize,
        )
    }

    /**
     * The RowScope receiver lets this lambda be passed wherever a row-scoped content slot is
     * expected, such as a button's content.
     */
    val actionCancelLambda: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.action_cancel))
    }

    val excludeConfirmLambda: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.exclude_confirm_action))
    }
}
