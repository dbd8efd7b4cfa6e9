package app.ui.clothing

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable

/**
 * Content lambda for a horizontal [androidx.compose.foundation.lazy.LazyRow] of cards plus an optional
 * trailing item.
 *
 * @param outfits     items to render, keyed by [key].
 * @param showAddNew  if true, a [RowItemContent] is rendered after the items.
 * @param itemWidth   width handed to [itemContent] and used for the trailing item.
 * @param key         stable key of each item.
 * @param onItemClick callback handed to [itemContent].
 * @param itemContent composable that renders one item.
 * @param newMode     value handed to the trailing item.
 * @param onAddNew    callback of the trailing item.
 */
fun <T : Any> LazyListScope.OutfitRowContent(
    outfits: List<T>,
    showAddNew: Boolean,
    itemWidth: Float,
    key: (T) -> Any,
    onItemClick: (T) -> Unit,
    itemContent: @Composable LazyItemScope.(item: T, onClick: (T) -> Unit, width: Float) -> Unit,
    newMode: Int,
    onAddNew: () -> Unit
) {
    // Keys must be unique within outfits, because LazyList throws on duplicate keys. Stable keys
    // keep each item's state when the list changes order.
    items(outfits, key = key) { outfit -> itemContent(outfit, onItemClick, itemWidth) }
    // The trailing item has no key and is always placed after every outfit.
    if (showAddNew) item { RowItemContent(newMode, itemWidth, onAddNew)() }
}
