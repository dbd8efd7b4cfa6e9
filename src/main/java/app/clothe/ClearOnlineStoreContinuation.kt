package app.clothe

import androidx.datastore.preferences.core.edit
import app.session.DataStore

suspend fun ClotheViewModel.clearOnlineStore() {
    // Removes every key in this store, not only store-related ones.
    DataStore(dataStore.appContext).edit { it.clear() }
    loading.value = false
}
