package com.mivono.pebble

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The padding a row inside a [Section] applies around its content; the kit's rows use it as their
 * default.
 */
val LocalItemContentPadding = staticCompositionLocalOf { PaddingValues(horizontal = 16.dp, vertical = 12.dp) }

/** What a [Section]'s rows are, which sets their default content padding. */
enum class SectionItemRole(internal val itemContentPadding: PaddingValues) {
    /** Rows of text. */
    Default(PaddingValues(horizontal = 16.dp, vertical = 12.dp)),

    /** Rows holding controls (fields, steppers, switches), which bring their own height. */
    Form(PaddingValues(horizontal = 16.dp, vertical = 6.dp)),
}

/** Collects the rows of a [Section]. */
interface SectionScope {
    /** Adds a row. */
    fun item(content: @Composable () -> Unit)
}

private class SectionItems : SectionScope {
    val items = mutableListOf<@Composable () -> Unit>()

    override fun item(content: @Composable () -> Unit) {
        items += content
    }
}

private val SectionShape = RoundedCornerShape(12.dp)

/**
 * An inset grouped section: [header] and the [title] caption above, the rows from [content] in a
 * rounded card with dividers between them, and [footer] below. Rows receive [itemContentPadding]
 * through [LocalItemContentPadding]; [horizontalPadding] insets the whole section.
 */
@Composable
fun Section(
    title: String? = null,
    modifier: Modifier = Modifier,
    header: (@Composable () -> Unit)? = null,
    footer: (@Composable () -> Unit)? = null,
    role: SectionItemRole = SectionItemRole.Default,
    itemContentPadding: PaddingValues = role.itemContentPadding,
    horizontalPadding: Dp = 16.dp,
    content: SectionScope.() -> Unit,
) {
    val items = SectionItems().apply(content).items
    val dividerInset = itemContentPadding.calculateStartPadding(LocalLayoutDirection.current)
    Column(modifier.fillMaxWidth().padding(horizontal = horizontalPadding)) {
        header?.invoke()
        if (title != null) {
            Text(
                text = title,
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 6.dp),
                style = MaterialTheme.typography.labelLarge,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
        Surface(shape = SectionShape, color = MaterialTheme.colorScheme.surfaceContainer) {
            Column {
                CompositionLocalProvider(LocalItemContentPadding provides itemContentPadding) {
                    items.forEachIndexed { index, item ->
                        if (index > 0) {
                            HorizontalDivider(Modifier.padding(start = dividerInset))
                        }
                        item()
                    }
                }
            }
        }
        if (footer != null) {
            Box(Modifier.padding(start = 16.dp, end = 16.dp, top = 6.dp)) {
                CompositionLocalProvider(LocalContentColor provides MaterialTheme.colorScheme.onSurfaceVariant) {
                    ProvideTextStyle(MaterialTheme.typography.bodySmall, footer)
                }
            }
        }
    }
}
