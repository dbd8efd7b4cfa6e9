/*
 * Collects the data of a DataStore built on the app context using the collector returned by
 * Ca.M_2.
 */
package app.clothe

import app.animation.TaskDispatcher
import app.session.DataStore

suspend fun ClotheViewModel.loadOnlineStoreFlow() {
    val f = TaskDispatcher(this, 11)
    DataStore(dataStore.appContext).data.collect(Ca.M_2(f, 17))
}
