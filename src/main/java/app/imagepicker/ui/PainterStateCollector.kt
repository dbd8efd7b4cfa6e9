/*
 * Watches the owner's selected asset, loads a thumbnail for each non-null value and publishes the
 * result to the owner. mapLatest cancels a load that is still running when a newer asset arrives.
 */
package app.imagepicker.ui

import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapLatest

class PainterStateCollector(val owner: VideoThumbnailPainter)
{
    @OptIn(ExperimentalCoroutinesApi::class)
    suspend operator fun invoke() {
        snapshotFlow { owner.semanticsProperties.value }
            .filterNotNull()
            .mapLatest { PickedImageLoader(owner).invoke(it) }
            .collect { owner.updateState(it) }
    }
}
