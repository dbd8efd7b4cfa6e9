package app.telrevel.ui

import kotlinx.coroutines.CoroutineScope
import material.SheetController

/**
 * Only hides the sheet; invoke suspends until hide returns.
 */
class PrefetchCoroutine(private val sheetState: SheetController) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.hide()
    }
}
