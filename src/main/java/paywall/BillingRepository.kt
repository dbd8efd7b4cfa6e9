package paywall

import androidx.datastore.preferences.core.Preferences
import app.session.SessionPreferences
import app.session.dataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * The premium state as the session store keeps it (PaywallViewModel.syncPurchaseWithServer writes
 * it): PremiumActivity reads it at start, blocking, so nothing here waits for Play Billing.
 */
class BillingRepository(private val dataStore: SessionPreferences) {
    fun isPremium(): Boolean = runBlocking { dataStore.isPremium() }

    suspend fun activeProductId(): String? = read(SessionPreferences.productIdKey)

    /** The stored flag that fills the subscription's second field (its trial flag). */
    suspend fun isAutoRenewing(): Boolean = read(SessionPreferences.isFreeTrialKey) == true

    private suspend fun <T> read(key: Preferences.Key<T>): T? = dataStore.appContext.dataStore.data.first()[key]
}
