package app.telrevel.content

import L.V1_2
import kotlinx.coroutines.CoroutineScope

/**
 * Same body as refreshEffect: a single call to state.b().
 */
suspend fun CoroutineScope.reloadEffect(state: V1_2) {
    state.b()
}
