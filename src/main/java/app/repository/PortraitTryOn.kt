/*
 * Runs generateOutfit inside a cold flow with a ten-minute timeout, passing the flow collector so
 * it can emit its own events. EmptyEvent is emitted when the timeout elapses, and also when
 * generateOutfit itself returns null.
 */
package app.repository

import com.calvoza.telrevel.data.model.Portrait
import com.calvoza.telrevel.data.remote.network.response.TraditionalCostume
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withTimeoutOrNull

fun portraitTryOn(
    portrait: Portrait,
    repository: AppRepository,
    traditionalCostume: TraditionalCostume
): Flow<Any?> {
    return flow {
        val result = withTimeoutOrNull(600_000L) { // 10 minutes
            generateOutfit(portrait, repository, this@flow, traditionalCostume)
        }
        // The generation did not finish before the timeout
        if (result == null) {
            emit(EmptyEvent)
        }
    }
}
