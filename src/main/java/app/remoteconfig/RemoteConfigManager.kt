/*
 * Reads typed app settings from Firebase Remote Config. fetchConfig takes its fetch interval from
 * the currently active config, then fetches and activates new values, while isFetching lets
 * awaitAppConfig wait for it to end. Each getter reads one key as a JSON string and decodes it
 * through decode. Most fall back to a built-in default when decoding fails; the rest return null.
 * The premium plan list is decoded once and cached, while the other getters read the active values
 * again on every call.
 */
package app.remoteconfig

import app.json.JsonParser
import app.session.SessionPreferences
import com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance as getFirebaseInstance
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.calvoza.telrevel.ads.AdsConfig
import com.calvoza.telrevel.iap.ProductConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.calvoza.telrevel.data.remote.config.model.AppConfig
import com.calvoza.telrevel.data.remote.config.model.ClotheFilterUrlConfig
import com.calvoza.telrevel.data.remote.config.model.DailyLimitUsage
import com.calvoza.telrevel.data.remote.config.model.EditorConfig
import com.calvoza.telrevel.data.remote.config.model.HomePageConfig
import com.calvoza.telrevel.data.remote.config.model.HomeSection
import com.calvoza.telrevel.data.remote.config.model.OnboardingPlanConfig
import com.calvoza.telrevel.data.remote.config.model.SampleImageConfig
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.tasks.await
import timber.log.Timber
import java.util.concurrent.TimeUnit

@JvmSuppressWildcards
class RemoteConfigManager(
    val dataStore: SessionPreferences
) {

    /**
     * Decoder used by decode and getDailyLimitUsage; premiumPlans uses the separate Gson converter
     * instead.
     */
    val gson: JsonParser = JsonParser()

    /**
     * Set while fetchConfig runs and cleared on both success and failure, so callers waiting in
     * awaitAppConfig are released.
     */
    val isFetching = MutableStateFlow(false)

    /**
     * Decoded on first access and then kept, so plans activated by a later fetch are not seen; the
     * lazy delay also means converter, declared further down, is set by the time premiumPlans
     * runs.
     */
    val defaultSections: Lazy<List<ProductConfig>?> =
        lazy { premiumPlans() }

    suspend fun fetchConfig() {
        try {
            isFetching.value = true
            val remoteConfig = getFirebaseInstance()
            // Uses the config active before this fetch; a null fetchIntervalInHour means one hour,
            // and 24 would give 86400 seconds below.
            val fetchInterval =
                getAppConfig().fetchIntervalInHour ?: 1L

            val minimumIntervalInSeconds =
                TimeUnit.HOURS.toSeconds(fetchInterval)

            val settings = FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(minimumIntervalInSeconds)
                .build()

            // Awaited before fetching so the new minimum interval applies to this fetch.
            remoteConfig.setConfigSettingsAsync(settings).await()

            remoteConfig.fetchAndActivate().await()

            // The fetch is over; billing and the premium gate wait for false.
            isFetching.value = false

            val remoteConfig2 = getFirebaseInstance()
            val map = remoteConfig2.all

            // Logs every active key and value.
            map.forEach { (key, result) ->
                val value = result.asString()

                Timber.d("RemoteConfig: $key = $value")
            }

        } catch (e: Exception) {
            // Any failure in settings, fetch or activation is logged and the flag is cleared.
            Timber.e(e)
            isFetching.value = false
        }
    }

    /**
     * Falls back to built-in ad settings when decoding ADS_CONFIG fails or yields null.
     */
    fun getAdsConfig(): AdsConfig {
        return decode(
            AdsConfig::class.java,
            getFirebaseInstance().getString("ADS_CONFIG"),
        )
            ?: AdsConfig(
                50,
                "inter",
                true,
                true,
                true,
                true,
            )
    }

    fun getAppConfig(): AppConfig {
        return decode(
            AppConfig::class.java,
            getFirebaseInstance().getString("CONFIG"),
        )
            ?: AppConfig(
                1L,
                24L,
            )
    }

    /**
     * Falls back to built-in filter addresses and a value of 1000 when CLOTHES_FILTER_CONFIG
     * cannot be decoded.
     */
    fun getClotheFilterUrlConfig(): ClotheFilterUrlConfig {

        return decode(
            ClotheFilterUrlConfig::class.java,
            getFirebaseInstance().getString("CLOTHES_FILTER_CONFIG"),
        )
            ?: ClotheFilterUrlConfig(
                "https://assets.example/tryon/filter/clothes_multi_picker_v9.json",
                "https://assets.example/tryon/filter/national_filter_config_v4.json",
                1000,
            )
    }

    /**
     * Calls the parser directly. A null result trips the non-null assertion, and that, like any
     * parse error, lands in the catch and gives a limit of 15 with an empty list.
     */
    fun getDailyLimitUsage(): DailyLimitUsage {

        try {
            val remoteConfigString = getFirebaseInstance()
                .getString("DAILY_LIMIT_USAGE")

            return gson.parse(
                DailyLimitUsage::class.java,
                remoteConfigString,
            )!!

        } catch (_: Exception) {
            return DailyLimitUsage(15, emptyList())
        }
    }

    fun getEditorConfig(): EditorConfig {
        return decode(
            EditorConfig::class.java,
            getFirebaseInstance().getString("TRYON_EDITOR_CONFIG"),
        )
            ?: EditorConfig(
                1024,
                1024,
                "full_set",
                "popular",
            )
    }

    fun getHomePageConfig(): HomePageConfig {
        return decode(
            HomePageConfig::class.java,
            getFirebaseInstance().getString("HOME_PAGE_CONFIG"),
        )
            ?: HomePageConfig(
                "67e3885bc3999adb53394dd6",
                mapOf("en" to "New arrival"),
                HomeSection.entries.map { it.sectionName },
            )
    }

    /**
     * Has no default, so it returns null when ONBOARDING_PLAN_CONFIG cannot be decoded.
     */
    fun getOnboardingPlanConfig():
            OnboardingPlanConfig? {
        return decode(
            OnboardingPlanConfig::class.java,
            getFirebaseInstance().getString("ONBOARDING_PLAN_CONFIG"),
        )
    }

    /**
     * Returns the cached premium plan list from defaultSections rather than a fresh read.
     */
    fun getHomeSections(): List<ProductConfig>? {
        return defaultSections.value
    }

    fun getSampleImageConfig():
            SampleImageConfig? {
        return decode(
            SampleImageConfig::class.java,
            getFirebaseInstance().getString("DEMO_IMAGES_CONFIG_V3"),
        )
    }

    /**
     * Compares this build, 1.1.8 (1108 after versionToInt), with VERSION_ENABLE_ADMOB. A remote
     * 1.2.0 (1200) enables ads and 1.1.0 (1100) does not, while an active session disables them in
     * either case.
     */
    val isAdmobEnabled: Boolean
        get() {
            val version =
                "1.1.8".versionToInt()
            val remoteConfigVersion =
                getFirebaseInstance()
                    .getString("VERSION_ENABLE_ADMOB")
            return version <=
                    remoteConfigVersion.versionToInt() &&
                    !dataStore.isSessionActive()
        }

    /** The premium plans (PREMIUM_PLANS); a failed read gives an empty list, an empty entry null. */
    private fun premiumPlans(): List<ProductConfig>? {
        return try {
            // The type token keeps the List<ProductConfig> element type, which a plain class
            // literal would lose to erasure.
            converter.fromJson(getFirebaseInstance().getString("PREMIUM_PLANS"), ProductListTypeToken())
        } catch (_: Exception) {
            emptyList()
        }
    }

    val converter: Gson = Gson()

    val adsConfig: AdsConfig
        /**
         * Recomputed on each access; the JvmName keeps this getter from clashing with the
         * getAdsConfig method on the JVM.
         */
        @JvmName("adsConfigValue") get() = getAdsConfig()

    fun get(): AdsConfig = getAdsConfig()

    val homePageConfig: HomePageConfig
        /**
         * Recomputed on each access; renamed on the JVM for the same clash with getHomePageConfig.
         */
        @JvmName("homePageConfigValue") get() = getHomePageConfig()

    /** The home collection (HOME_PAGE_CONFIG) that sample clothes come from. */
    fun getSampleClothesConfig(): HomePageConfig = getHomePageConfig()

    fun getConfig(): AppConfig = getAppConfig()

    /** Waits for a running fetch to end, then gives the active app config. */
    suspend fun awaitAppConfig(): AppConfig {
        // Returns at once when no fetch is running, since first sees the state flow's current
        // value.
        isFetching.first { !it }
        return getAppConfig()
    }

    fun onboardingPlanConfig(): OnboardingPlanConfig? = getOnboardingPlanConfig()

    /**
     * Reads IS_FEATURED_ENABLED on every call, with no local default.
     */
    fun isFeaturedEnabled(): Boolean = getFirebaseInstance().getBoolean("IS_FEATURED_ENABLED")

    /** The largest side an imported image is scaled to: the editor config's larger size. */
    fun maxDimension(): Int {
        val config = getEditorConfig()
        // Missing sizes count as 1024. Clothes 768 with a null portrait gives 1024, and clothes
        // 2048 with portrait 1024 gives 2048.
        return maxOf(config.maxClothesSize ?: 1024, config.maxPortraitSize ?: 1024)
    }

    /**
     * A null json gives null without parsing.
     */
    fun <T> parseConfig(type: Class<T>, json: String?): T? = json?.let { decode(type, it) }

    fun <T> decode(type: Class<T>, json: String):
            T? {
        // Parse errors become null so callers can supply defaults with ?:; a null from the parser
        // also passes through.
        return try {
            gson.parse(type, json)
        } catch (_: Exception) {
            null
        }
    }

    companion object {

        /**
         * Exposes the Firebase Remote Config singleton to Java callers as a static method.
         */
        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = getFirebaseInstance()

        // Weights the first two dotted parts by 1000 and 100 and adds them up
        @JvmStatic
        fun String.versionToInt(): Int {
            // Parts that are not numbers count as 0. For example, 1.1.8 gives 1000 + 100 + 8 =
            // 1108, and 2.0.10 gives 2000 + 0 + 10 = 2010.
            return split(".")
                .mapIndexed { i, part ->
                    val n = part.toIntOrNull() ?: 0
                    when (i) {
                        0 -> n * 1000
                        1 -> n * 100
                        else -> n
                    }
                }
                .sum()
        }
    }
}
