package app.telrevel.content

import L.V1_2
import kotlinx.coroutines.CoroutineScope

/**
 * Delegates entirely to state.b(). reloadEffect has the same body.
 */
suspend fun CoroutineScope.refreshEffect(state: V1_2) {
    state.b()
}
