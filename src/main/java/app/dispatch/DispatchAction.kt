package app.dispatch

import com.calvoza.telrevel.data.remote.config.model.StoreConfig

/**
 * Adapts a store click to the online-store import (HomePageContent builds it with kind 11 around
 * navigateToImportClotheFromOnlineStore): the clicked StoreConfig's url goes to [target].
 */
class DispatchAction(private val target: (String?) -> Unit, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(item: Any?) {
        target((item as StoreConfig?)?.url)
    }
}
