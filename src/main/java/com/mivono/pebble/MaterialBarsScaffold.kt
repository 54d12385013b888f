package com.mivono.pebble

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.unit.isSpecified

private const val BarMaterialAlpha = 0.92f

private enum class BarsSlot { Bars, Snackbar, Content }

/**
 * Screen scaffold whose bars float over the content: [topBar] and, below it, [bottomBar] (a chip
 * or filter bar) form a translucent header, and the content scrolls underneath. Each bar gets the
 * bar-material [Modifier] to apply to its root. [content] receives the header's height as top
 * padding and is centred within [LocalContentMaxWidth]; [snackbarHost] sits at the bottom.
 */
@Composable
fun MaterialBarsScaffold(
    topBar: @Composable (Modifier) -> Unit,
    bottomBar: (@Composable (Modifier) -> Unit)? = null,
    snackbarHost: @Composable () -> Unit = {},
    content: @Composable (PaddingValues) -> Unit,
) {
    val barModifier = Modifier.background(MaterialTheme.colorScheme.background.copy(alpha = BarMaterialAlpha))
    val maxWidth = LocalContentMaxWidth.current
    SubcomposeLayout(Modifier.fillMaxSize()) { constraints ->
        val loose = constraints.copy(minWidth = 0, minHeight = 0)
        val bars = subcompose(BarsSlot.Bars) {
            Column(Modifier.fillMaxWidth()) {
                topBar(barModifier)
                bottomBar?.invoke(barModifier)
            }
        }.map { it.measure(loose) }
        val barsHeight = bars.maxOfOrNull { it.height } ?: 0
        val snackbars = subcompose(BarsSlot.Snackbar, snackbarHost).map { it.measure(loose) }
        val padding = PaddingValues(top = barsHeight.toDp())
        val body = subcompose(BarsSlot.Content) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopCenter) {
                Box(
                    (if (maxWidth.isSpecified) Modifier.widthIn(max = maxWidth) else Modifier).fillMaxSize(),
                ) {
                    content(padding)
                }
            }
        }.map { it.measure(constraints) }
        layout(constraints.maxWidth, constraints.maxHeight) {
            body.forEach { it.place(0, 0) }
            bars.forEach { it.place(0, 0) }
            snackbars.forEach {
                it.place((constraints.maxWidth - it.width) / 2, constraints.maxHeight - it.height)
            }
        }
    }
}
