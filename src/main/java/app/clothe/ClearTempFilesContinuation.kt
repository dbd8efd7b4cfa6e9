/*
 * Deletes every cache-directory file whose name starts with "temp_"; runCatching swallows
 * failures, and a null listing deletes nothing.
 */
package app.clothe

import kotlinx.coroutines.CoroutineScope

suspend fun ClotheViewModel.clearTempFiles(scope: CoroutineScope) {
    scope.runCatching {
        dataStore.appContext.cacheDir.listFiles()?.forEach { file ->
            if (file.name.startsWith("temp_")) {
                file.delete()
            }
        }
    }
}
