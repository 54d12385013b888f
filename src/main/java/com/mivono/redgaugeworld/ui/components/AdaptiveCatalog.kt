package com.mivono.redgaugeworld.ui.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.Text
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.isSpecified
import com.mivono.pebble.LocalContentMaxWidth
import com.mivono.pebble.PebbleDropdownMenu
import com.mivono.redgaugeworld.R
import kotlinx.coroutines.launch

/**
 * Column widths and card thresholds of the catalogs: each list turns into a grid of cards of at
 * least its column width once the available width reaches its `CardsAt` value.
 */
object CatalogMetrics {
    val armorColumn = 320.dp
    val armorCardsAt = 600.dp
    val charmColumn = 300.dp
    val charmCardsAt = 600.dp
    val decorationColumn = 300.dp
    val decorationCardsAt = 600.dp
    val skillColumn = 280.dp
    val skillCardsAt = 600.dp
    val weaponColumn = 340.dp
    val weaponCardsAt = 600.dp
}

/** Where a folding screen's hinge crosses the catalog. */
internal object CatalogFold {
    /** The hinge's horizontal extent in px, from the catalog's start edge. */
    data class Span(val startPx: Float, val endPx: Float)
}

private val CardGap = 12.dp
private val CardInset = 16.dp

/**
 * Whether a catalog shows cards: the window's width, capped by [LocalContentMaxWidth], is at least
 * [cardsAt].
 */
@Composable
fun catalogUsesCards(cardsAt: Dp): Boolean {
    val windowWidth = LocalConfiguration.current.screenWidthDp.dp
    val maxWidth = LocalContentMaxWidth.current
    val width = if (maxWidth.isSpecified) minOf(windowWidth, maxWidth) else windowWidth
    return width >= cardsAt
}

/**
 * A lazy grid of columns at least [columns] wide, spaced for cards.
 */
@Composable
fun CatalogColumns(
    columns: Dp,
    contentPadding: PaddingValues,
    modifier: Modifier = Modifier,
    content: LazyGridScope.() -> Unit,
) {
    LazyVerticalGrid(
        columns = GridCells.Adaptive(columns),
        modifier = modifier,
        contentPadding = contentPadding,
        horizontalArrangement = Arrangement.spacedBy(CardGap),
        verticalArrangement = Arrangement.spacedBy(CardGap),
        content = content,
    )
}

/**
 * A catalog card holding [header]; the whole card calls [onCardClick], and a long press
 * [onLongClick].
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CatalogCard(
    onCardClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
    onLongClick: (() -> Unit)? = null,
    header: @Composable () -> Unit,
) {
    Card(
        modifier = modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainer),
    ) {
        Column(
            Modifier
                .fillMaxWidth()
                .then(
                    if (onCardClick != null || onLongClick != null) {
                        Modifier.combinedClickable(onClick = { onCardClick?.invoke() }, onLongClick = onLongClick)
                    } else {
                        Modifier
                    },
                )
                .padding(12.dp),
        ) {
            header()
        }
    }
}

/**
 * A catalog of [items]: a list of rows while narrower than [cardsAt], else a grid of cards in
 * columns at least [columns] wide. In the list each row handles its own clicks; a card runs the
 * click that [onClick] gives for its item (none when null). [onDelete] deletes an item on a swipe
 * of its row, or from the card's long-press menu. [header] heads the catalog; [itemContent] draws
 * an item, told whether it is in a card.
 */
@Composable
fun <T> AdaptiveCatalog(
    items: List<T>,
    columns: Dp,
    cardsAt: Dp,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    key: ((T) -> Any)? = null,
    onClick: ((T) -> (() -> Unit)?)? = null,
    onDelete: ((T) -> Unit)? = null,
    header: (@Composable (isCard: Boolean) -> Unit)? = null,
    itemContent: @Composable (item: T, isCard: Boolean) -> Unit,
) {
    BoxWithConstraints(modifier) {
        if (maxWidth >= cardsAt) {
            CatalogColumns(columns, contentPadding.inset(CardInset, LocalLayoutDirection.current), Modifier.fillMaxSize()) {
                if (header != null) {
                    item(span = { GridItemSpan(maxLineSpan) }) { header(true) }
                }
                items(items, key = key) { item ->
                    var menuOpen by remember { mutableStateOf(false) }
                    Box {
                        CatalogCard(
                            onCardClick = onClick?.invoke(item),
                            onLongClick = onDelete?.let { { menuOpen = true } },
                        ) {
                            itemContent(item, true)
                        }
                        if (onDelete != null) {
                            PebbleDropdownMenu(expanded = menuOpen, onDismissRequest = { menuOpen = false }) {
                                DropdownMenuItem(
                                    text = { Text(stringResource(R.string.action_delete)) },
                                    onClick = {
                                        menuOpen = false
                                        onDelete(item)
                                    },
                                    leadingIcon = { Icon(Icons.Outlined.Delete, contentDescription = null) },
                                )
                            }
                        }
                    }
                }
            }
        } else {
            LazyColumn(Modifier.fillMaxSize(), contentPadding = contentPadding) {
                if (header != null) {
                    item { header(false) }
                }
                itemsIndexed(items, key = key?.let { k -> { _, item -> k(item) } }) { index, item ->
                    if (index > 0) HorizontalDivider(Modifier.padding(start = CardInset))
                    if (onDelete != null) {
                        SwipeToDelete(onDelete = { onDelete(item) }) { itemContent(item, false) }
                    } else {
                        itemContent(item, false)
                    }
                }
            }
        }
    }
}

/** A row that deletes itself when swiped from the end; it springs back until the list drops it. */
@Composable
private fun SwipeToDelete(onDelete: () -> Unit, content: @Composable () -> Unit) {
    val state = rememberSwipeToDismissBoxState()
    val scope = rememberCoroutineScope()
    SwipeToDismissBox(
        state = state,
        backgroundContent = {
            Box(
                Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colorScheme.error)
                    .padding(horizontal = CardInset),
                contentAlignment = Alignment.CenterEnd,
            ) {
                Icon(
                    Icons.Outlined.Delete,
                    contentDescription = stringResource(R.string.action_delete),
                    tint = MaterialTheme.colorScheme.onError,
                )
            }
        },
        enableDismissFromStartToEnd = false,
        onDismiss = {
            onDelete()
            scope.launch { state.reset() }
        },
    ) {
        Box(Modifier.background(MaterialTheme.colorScheme.background)) { content() }
    }
}

/** This padding with [inset] added at the start and the end. */
private fun PaddingValues.inset(inset: Dp, layoutDirection: LayoutDirection) = PaddingValues(
    start = calculateStartPadding(layoutDirection) + inset,
    top = calculateTopPadding(),
    end = calculateEndPadding(layoutDirection) + inset,
    bottom = calculateBottomPadding(),
)
