/*
 * Queries albums for the configured asset type on the IO dispatcher. It stores them in
 * selectedIds, then picks the current album into pendingUri. Each store is a compareAndSet loop
 * that retries until it replaces the current value.
 */
package app.imagepicker.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadAlbums(viewModel: PickerViewModel) {
    val albums = withContext(Dispatchers.IO) {
        viewModel.assetLoader.queryAlbums(viewModel.pickerConfig.selectionAssetType)
    }
    do {
        val old = viewModel.selectedIds.value
    } while (!viewModel.selectedIds.compareAndSet(old, albums))

    // With an empty list, pendingUri keeps its old value.
    if (albums.isNotEmpty()) {
        if (viewModel.pendingUri.value != null) {
            // keep the current album if it is still listed, otherwise fall back to the first one
            val target = albums.firstOrNull { it.id == viewModel.pendingUri.value?.id } ?: albums.first()
            do {
                val old = viewModel.pendingUri.value
            } while (!viewModel.pendingUri.compareAndSet(old, target))
        } else {
            do {
                val old = viewModel.pendingUri.value
            } while (!viewModel.pendingUri.compareAndSet(old, albums.first()))
        }
    }
}
