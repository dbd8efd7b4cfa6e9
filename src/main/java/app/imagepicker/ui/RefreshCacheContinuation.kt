/*
 * Edits the DataStore built from the view model's app context with a RefreshCacheAction.
 */
package app.imagepicker.ui

import androidx.datastore.preferences.core.edit
import app.session.RefreshCacheAction
import app.session.getDataStore2

suspend fun refreshCache(viewModel: PickerViewModel) {
    getDataStore2(viewModel.dataStore.appContext).edit(RefreshCacheAction(2, null))
}
