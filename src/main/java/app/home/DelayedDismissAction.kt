/*
 * Clears the view model's pending deep link, waits 300 ms, then runs the completion callback,
 * always in that order.
 */
package app.home

import app.home.NavCallback as ActionLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedDismissAction(
    private val viewModel: HomeViewModel,
    private val onFinished: ActionLambda
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.clearPendingDeepLink()
        delay(300L)
        onFinished.invoke()
    }
}
