package app.session

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

class SessionPreferences(val appContext: Context) {

    /**
     * runBlocking holds the calling thread until the DataStore read finishes; on the main thread
     * that stalls the UI.
     */
    fun getAccessToken(): String {
        return kotlinx.coroutines.runBlocking {
            readAccessToken()
        }
    }

    suspend fun writeAccessToken(value: String) {
        storeString(accessTokenKey, value)
    }

    /**
     * Blocks the caller like getAccessToken, for the same single read.
     */
    fun getAccessTokenExpireAt(): Long {
        return kotlinx.coroutines.runBlocking {
            readAccessTokenExpireAt()
        }
    }

    /**
     * The cast throws when the read yields anything other than a Boolean, including null.
     */
    fun isSessionActive(): Boolean {
        return kotlinx.coroutines.runBlocking { readCountCoroutine23() } as Boolean
    }

    /**
     * Blocks the caller until writeAccessToken returns.
     */
    fun setAccessToken(value: String) {
        kotlinx.coroutines.runBlocking {
            writeAccessToken(value)
        }
    }

    /**
     * Key names are what is stored on disk; renaming one leaves values saved under the old name
     * unread.
     */
    companion object {
        /**
         * Each name must keep one value type, or reading a previously stored value fails its cast.
         */
        val sessionCounterKey: Preferences.Key<Long> = longPreferencesKey("session_counter")

        val accessTokenKey: Preferences.Key<String> = stringPreferencesKey("access_token")
        val accessTokenExpireAtKey: Preferences.Key<Long> = longPreferencesKey("access_token_expire_at")

        val integrityTokenKey: Preferences.Key<String> = stringPreferencesKey("integrity_token")
        val integrityTokenExpireAtKey: Preferences.Key<Long> = longPreferencesKey("integrity_token_expire_at")

        val purchaseTokenKey: Preferences.Key<String> = stringPreferencesKey("purchase_token")

        val remainingUsageCountKey: Preferences.Key<Int> = intPreferencesKey("remaining_usage_count")
        val lastLimitUsageCheckTimeKey: Preferences.Key<Long> = longPreferencesKey("last_limit_usage_check_time")

        val isAddPortraitTooltipShownKey: Preferences.Key<Boolean> = booleanPreferencesKey("is_add_portrait_tooltip_shown")
        val isClotheSelectionTooltipShownKey: Preferences.Key<Boolean> = booleanPreferencesKey("is_clothe_selection_tooltip_shown")
        val isPortraitSelectionTooltipShownKey: Preferences.Key<Boolean> = booleanPreferencesKey("is_portrait_selection_tooltip_shown")
        val isGenerateOutfitTooltipShownKey: Preferences.Key<Boolean> = booleanPreferencesKey("is_generate_outfit_tooltip_shown")
        val isSettingWatermarkOnKey: Preferences.Key<Boolean> = booleanPreferencesKey("is_setting_watermark_on")
        val countryCodeKey: Preferences.Key<String> = stringPreferencesKey("country_code")
        val isProUserKey: Preferences.Key<Boolean> = booleanPreferencesKey("is_pro_user")
        val isLifetimeKey: Preferences.Key<Boolean> = booleanPreferencesKey("is_lifetime")
        val subTypeKey: Preferences.Key<String> = stringPreferencesKey("sub_type")
        val productIdKey: Preferences.Key<String> = stringPreferencesKey("product_id")
        val orderIdKey: Preferences.Key<String> = stringPreferencesKey("order_id")

        val saveCountKey: Preferences.Key<Long> = longPreferencesKey("save_count")
        val isRatedKey: Preferences.Key<Boolean> = booleanPreferencesKey("is_rated")

        val isPickClotheGuideShownKey: Preferences.Key<Boolean> = booleanPreferencesKey("is_pick_clothe_guide_shown")
        val isPickPortraitGuideShownKey: Preferences.Key<Boolean> = booleanPreferencesKey("is_pick_portrait_guide_shown")
        val isTraditionalCostumePopupShownKey: Preferences.Key<Boolean> = booleanPreferencesKey("is_traditional_costume_popup_shown")
        val isImportClotheDisclaimerShownKey: Preferences.Key<Boolean> = booleanPreferencesKey("is_import_clothe_disclaimer_shown")
    }
}
