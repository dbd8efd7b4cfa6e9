/*
 * Suspending action that hides the given bottom sheet when run in a coroutine scope, leaving the
 * scope argument unused.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.telrevel.ui

import kotlinx.coroutines.CoroutineScope
import androidx.compose.material3.SheetState as SheetController

class SyncCoroutine(private val sheetState: SheetController) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.hide()
    }
}
