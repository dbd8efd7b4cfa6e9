package app.imagepicker.ui

import L.V1_2

object runPendingAction {
    suspend fun invoke(pendingAction: V1_2) {
        // Each call invokes b() once. Repeats are up to the caller.
        pendingAction.b()
    }
}
