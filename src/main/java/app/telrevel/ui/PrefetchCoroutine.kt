/*
 * Suspending action that, when launched in a coroutine scope, hides the given bottom sheet; the
 * scope argument itself goes unused.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.telrevel.ui

import kotlinx.coroutines.CoroutineScope
import androidx.compose.material3.SheetState as SheetController

class PrefetchCoroutine(private val sheetState: SheetController) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.hide()
    }
}
