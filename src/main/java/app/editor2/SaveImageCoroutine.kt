/*
 * Saves the current image off the main thread and reports the outcome through errorState. The
 * state is first set to ErrorStateValue; after a 500 ms pause the save task runs on the IO
 * dispatcher. An error result sets SaveImageError, while success updates preferences, publishes
 * the saved Uri and records the path.
 */
package app.editor2

import android.net.Uri
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import images.SaveImageTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import prefs.PreferencesUpdate
import prefs.preferencesStore
import app.network.api.ErrorResult
import result.OperationResult
import result.SuccessResult

suspend fun FittingRoomViewModel.saveImage() {
    val path = uiState.value.imagePath ?: return // return nếu path null

    errorState.update { ErrorStateValue }
    delay(500)
    val result = withContext(
        Dispatchers.IO,
        SaveImageTask(repository, path, null) as suspend CoroutineScope.() -> OperationResult
    )

    when (result) {
        is ErrorResult -> {
            errorState.update {
                SaveImageError()
            }
        }
        is SuccessResult -> {
            // Preferences are written before the Uri is published, so observers of errorState see
            // the Uri only after that edit finishes.
            dataStore.context.preferencesStore.edit(
                PreferencesUpdate(2, null) as suspend (MutablePreferences) -> Unit
            )

            errorState.update {
                SelectedUri(result.data as Uri)
            }
            // The path is recorded only on success. Any result type other than these two throws.
            savedPaths.add(path)
        }
        else -> throw NoWhenBranchMatchedException()
    }
}
