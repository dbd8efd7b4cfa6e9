/*
 * Suspends for FlowBlock's first emission over the store's data with 23.
 */
package app.session

import app.coroutines.FlowBlock
import kotlinx.coroutines.flow.first

suspend fun SessionPreferences.readCountCoroutine23(): Any? {
    return FlowBlock(appContext.dataStore.data, 23).first()
}
