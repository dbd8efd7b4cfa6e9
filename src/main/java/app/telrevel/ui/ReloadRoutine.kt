package app.telrevel.ui

import L.V1_2

class ReloadRoutine(
    private val refresher: V1_2
) {

    /**
     * Only calls b on the refresher; any exception propagates unchanged.
     */
    suspend operator fun invoke() {
        refresher.b()
    }
}
