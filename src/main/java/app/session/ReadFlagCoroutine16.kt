package app.session

import app.coroutines.FlowBlock
import kotlinx.coroutines.flow.first

/**
 * Throws on null or a non-number; 0, 2 or any other value reads as false.
 */
suspend fun SessionPreferences.readFlagCoroutine16(): Boolean {
    // The flag is stored as a number; only 1 counts as set
    return (FlowBlock(appContext.dataStore.data, 16).first() as Number).toLong() == 1L
}
