/*
 * Runs RemoteConfigFetchJob on Dispatchers.IO and suspends until it finishes, but only when
 * isFetching.value is false; otherwise it returns at once.
 */
package app.costume.ui

import app.remoteconfig.RemoteConfigFetchJob
import com.calvoza.telrevel.screen.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun premiumGate(activity: MainActivity, scope: CoroutineScope) {
    val manager = activity.remoteConfigManager
    if (!manager.isFetching.value) {
        withContext(Dispatchers.IO, RemoteConfigFetchJob(manager, null))
    }
}
