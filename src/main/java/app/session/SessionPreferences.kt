/*
 * Wraps the app's single preferences DataStore with typed keys and small read and write helpers.
 * Suspend readers map one key over dataStore.data and take first(), so they see one snapshot
 * rather than later changes. Writers go through edit, which applies the change and commits it
 * before returning. The non-suspend wrappers use runBlocking around the suspend versions, so they
 * hold the calling thread until the DataStore work finishes. Some readers take an untyped result
 * from the readCountCoroutineN extensions and cast it, so a null or differently typed value throws
 * instead of falling back to a default.
 */
package app.session

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class SessionPreferences(val appContext: Context) {

    /**
     * Blocks until readAccessToken finishes, so the result is "" when no token is stored.
     */
    fun getAccessToken(): String {
        return kotlinx.coroutines.runBlocking {
            readAccessToken()
        }
    }

    /**
     * Replaces any earlier token; suspends until storeString's edit has been committed.
     */
    suspend fun writeAccessToken(value: String) {
        storeString(accessTokenKey, value)
    }

    /**
     * Blocking form of readAccessTokenExpireAt, with the same cast and the same throw on a
     * non-Long value.
     */
    fun getAccessTokenExpireAt(): Long {
        return kotlinx.coroutines.runBlocking {
            readAccessTokenExpireAt()
        }
    }

    /**
     * The untyped result is cast to Boolean, so a null or non-Boolean value throws here.
     */
    fun isSessionActive(): Boolean {
        return kotlinx.coroutines.runBlocking { readCountCoroutine23() } as Boolean
    }

    /**
     * Returns only after writeAccessToken's edit is committed, blocking the caller meanwhile.
     */
    fun setAccessToken(value: String) {
        kotlinx.coroutines.runBlocking {
            writeAccessToken(value)
        }
    }

    /** The application context under the name most callers use. */
    val context: Context
        get() = appContext

    /**
     * A missing key is mapped to "", so callers cannot tell an unset token from an empty one.
     */
    suspend fun readAccessToken(): String =
        appContext.dataStore.data.map { it[accessTokenKey] ?: "" }.first()

    /**
     * No default: the value from readCountCoroutine11 must be a non-null Long or the cast throws.
     */
    suspend fun readAccessTokenExpireAt(): Long = readCountCoroutine11() as Long

    /**
     * Unlike readAccessToken, keeps null for a missing token.
     */
    suspend fun getAccessTokenFlow(): String? = appContext.dataStore.data.map { it[accessTokenKey] }.first()

    /**
     * edit hands the lambda a mutable copy and commits it in one step; the string setters below
     * all write through here.
     */
    suspend fun storeString(key: Preferences.Key<String>, value: String) {
        appContext.dataStore.edit { it[key] = value }
    }

    /** The premium flag that billing writes; a missing flag reads as not premium. */
    suspend fun isPremium(): Boolean = readCountCoroutine23() as Boolean

    /**
     * Writes under isProUserKey.
     */
    suspend fun setPremium(value: Boolean) {
        appContext.dataStore.edit { it[isProUserKey] = value }
    }

    /**
     * Writes under isFreeTrialKey.
     */
    suspend fun setFreeTrial(value: Boolean) {
        appContext.dataStore.edit { it[isFreeTrialKey] = value }
    }

    /**
     * Each of these four setters overwrites one string key through storeString.
     */
    suspend fun setPlanTitle(value: String) = storeString(planTitleKey, value)

    suspend fun setProductId(value: String) = storeString(productIdKey, value)

    suspend fun setOrderId(value: String) = storeString(orderIdKey, value)

    suspend fun setPurchaseToken(value: String) = storeString(purchaseTokenKey, value)

    /**
     * The edit step is the SaveCountryTransform built from country rather than a lambda.
     */
    suspend fun saveCountry(country: String) {
        appContext.dataStore.edit(SaveCountryTransform(country))
    }

    /**
     * Null when no country code has been stored.
     */
    suspend fun countryCode(): String? = appContext.dataStore.data.map { it[countryCodeKey] }.first()

    /** The user's watermark setting; on until the user turns it off. */
    val isWatermarkEnabled: Flow<Boolean>
        get() = appContext.dataStore.data.map { it[isSettingWatermarkOnKey] ?: true }

    /**
     * The strings are the names stored on disk: renaming one leaves values saved under the old
     * name unreachable.
     */
    companion object {
        val sessionCounterKey: Preferences.Key<Long> = longPreferencesKey("session_counter")

        val accessTokenKey: Preferences.Key<String> = stringPreferencesKey("access_token")
        val accessTokenExpireAtKey: Preferences.Key<Long> = longPreferencesKey("access_token_expire_at")

        val integrityTokenKey: Preferences.Key<String> = stringPreferencesKey("integrity_token")
        val integrityTokenExpireAtKey: Preferences.Key<Long> = longPreferencesKey("integrity_token_expire_at")

        val purchaseTokenKey: Preferences.Key<String> = stringPreferencesKey("purchase_token")

        /**
         * Int-typed; whatever writes this name must also store an Int.
         */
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

        val isFreeTrialKey: Preferences.Key<Boolean> = booleanPreferencesKey("is_free_trial")
        val planTitleKey: Preferences.Key<String> = stringPreferencesKey("plan_title")
        /** A numeric flag; 1 blocks startup (readSessionFlag). Nothing in the app sets it. */
        val sessionFlagKey: Preferences.Key<Long> = longPreferencesKey("session_flag")

        // The names the daily-limit and upload code use.
        val REMAINING_USAGE_COUNT_KEY: Preferences.Key<Int> = remainingUsageCountKey
        /**
         * Same Key objects as the names above, so both names read and write one entry.
         */
        val LAST_LIMIT_CHECK_TIME_KEY: Preferences.Key<Long> = lastLimitUsageCheckTimeKey
        /**
         * Exists only under this name, with no lower-case counterpart.
         */
        val DAILY_LIMIT_REFRESHING_KEY: Preferences.Key<Boolean> = booleanPreferencesKey("daily_limit_refreshing")
        /**
         * Int-typed, like the remaining usage count.
         */
        val PENDING_UPLOAD_COUNT: Preferences.Key<Int> = intPreferencesKey("pending_upload_count")
    }
}
