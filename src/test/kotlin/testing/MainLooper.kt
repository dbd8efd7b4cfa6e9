package testing

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.junit4.ComposeTestRule
import org.robolectric.Shadows.shadowOf

/**
 * Waits until [done] holds, giving the other threads (server, Room, image work) real time and
 * running what they post to the main looper: under Robolectric waitUntil alone doesn't run it.
 */
fun ComposeTestRule.waitOnMainLooper(timeoutMillis: Long = 10_000, done: () -> Boolean) =
    waitUntil(timeoutMillis) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle(); done() }

/** The first view of [type] in this view's tree. */
fun <T : View> View.findView(type: Class<T>): T? =
    type.takeIf { it.isInstance(this) }?.cast(this)
        ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).findView(type) } }
