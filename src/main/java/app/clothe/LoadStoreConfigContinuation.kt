/*
 * Reads the online-store list from a remote config string, parses it, and puts the list with a
 * selected store into uiState.
 */
package app.clothe

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.calvoza.telrevel.data.remote.config.model.OnlineStoresConfig
import kotlinx.coroutines.flow.update

suspend fun ClotheViewModel.loadStoreConfig() {
    val configContent = FirebaseRemoteConfig.getInstance().getString("WARDROBE_IMPORT_CONFIG")
    val config = remoteConfig.parseConfig(OnlineStoresConfig::class.java, configContent)
    // A null parsed config or null store list becomes an empty list.
    val stores = config?.onlineStores ?: emptyList()
    val lastSelectedStore = stores.find { it.url == lastUrl }
    // With stores A and B, a lastUrl equal to B's url selects B, no match selects A, and no stores
    // selects null.
    val storeToSelect = lastSelectedStore ?: stores.firstOrNull()

    uiState.update {
        it.copy(stores = stores, selectedStore = storeToSelect)
    }
}
