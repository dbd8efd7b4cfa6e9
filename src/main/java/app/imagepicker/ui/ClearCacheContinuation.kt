/*
 * Edits the DataStore built from the view model's app context with a ClearCacheAction.
 */
package app.imagepicker.ui

import androidx.datastore.preferences.core.edit
import app.session.ClearCacheAction
import app.session.getDataStore2

suspend fun clearCache(viewModel: PickerViewModel) {
    getDataStore2(viewModel.dataStore.appContext).edit(ClearCacheAction(2, null))
}
