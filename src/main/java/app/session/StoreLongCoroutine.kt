/*
 * Suspends until the storeLongEdit(value) change commits, returning the updated preferences.
 */
package app.session

import androidx.datastore.preferences.core.edit

suspend fun SessionPreferences.storeLongCoroutine(value: Long): Any? {
    return appContext.dataStore.edit(storeLongEdit(value))
}
