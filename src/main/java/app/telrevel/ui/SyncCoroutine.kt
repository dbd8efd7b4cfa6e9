package app.telrevel.ui

import kotlinx.coroutines.CoroutineScope
import material.SheetController

/**
 * Same body: hides the sheet, suspending until hide returns.
 */
class SyncCoroutine(private val sheetState: SheetController) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.hide()
    }
}
