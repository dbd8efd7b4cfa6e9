package app.telrevel.ui

import L.V1_2

class RefreshRoutine(
    private val refresher: V1_2
) {

    /**
     * Delegates to b on the refresher; any exception reaches the caller.
     */
    suspend operator fun invoke() {
        refresher.b()
    }
}
