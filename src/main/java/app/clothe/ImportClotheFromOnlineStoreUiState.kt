/*
 * Screen state with a loading flag, the available stores, and the selected store, which may be
 * null.
 */
package app.clothe

import com.calvoza.telrevel.data.remote.config.model.StoreConfig

data class ImportClotheFromOnlineStoreUiState(
    val isLoading: Boolean,
    val stores: List<StoreConfig>,
    val selectedStore: StoreConfig?
)
