/*
 * Suspends until the storeStringEdit(value) change commits, returning the updated preferences.
 */
package app.session

import androidx.datastore.preferences.core.edit

suspend fun SessionPreferences.storeStringCoroutine(value: String): Any? {
    return appContext.dataStore.edit(storeStringEdit(value))
}
