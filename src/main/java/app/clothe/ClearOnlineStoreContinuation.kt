package app.clothe

import androidx.datastore.preferences.core.edit
import app.session.DataStore
import app.session.SessionPreferences

suspend fun ClotheViewModel.clearOnlineStore() {
    // The online store's disclaimer has been seen: it is not shown again (loadOnlineStoreFlow).
    DataStore(dataStore.appContext).edit { it[SessionPreferences.isImportClotheDisclaimerShownKey] = true }
    loading.value = false
}
