/*
 * Suspending callback that hides a Material 3 bottom sheet and returns once the hide animation
 * ends; the scope argument goes unused.
 */
package app.editor2

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
internal class LoadPortraitJob(
    private val sheetState: SheetState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.hide()
    }
}
