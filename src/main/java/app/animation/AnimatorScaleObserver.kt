/*
 * Produces a flow of the system animator duration scale. While the flow is collected, the observer
 * stays registered on the settings uri. Each signal on the channel triggers a fresh read of the
 * global setting, which is then emitted. The channel only wakes the loop; its values are never
 * used.
 */
package app.animation

import android.content.ContentResolver
import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.provider.Settings
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the animator duration scale each time [channel] signals a settings change,
 * keeping [observer] registered on [uri] while collecting.
 */
class AnimatorScaleObserver(
    val resolver: ContentResolver,
    val uri: Uri,
    val observer: ContentObserver,
    val channel: Channel<*>,
    val context: Context
) : suspend (FlowCollector<Float>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Float>) {
        resolver.registerContentObserver(uri, false, observer)
        try {
            // The loop suspends until the next signal and ends only when the channel is closed or
            // collection is cancelled.
            for (value in channel) {
                collector.emit(
                    Settings.Global.getFloat(
                        context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1.0f
                    )
                )
            }
        } finally {
            // This runs on channel close, on cancellation or when emit throws, so the observer
            // never outlives collection.
            resolver.unregisterContentObserver(observer)
        }
    }
}
