/*
 * Suspends for FlowBlock's first emission over the store's data with 6.
 */
package app.session

import app.coroutines.FlowBlock
import kotlinx.coroutines.flow.first

suspend fun SessionPreferences.readCountCoroutine6(): Any? {
    return FlowBlock(appContext.dataStore.data, 6).first()
}
