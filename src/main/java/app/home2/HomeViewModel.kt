/*
 * Holds the home screen's state and loads its sections. All state lives in one flow that starts
 * with empty sections, a loading flag and the visible-section set read from remote config. During
 * construction, each visible section gets its own coroutine in viewModelScope, and several of
 * these write their results into the shared state with update and copy. Sections outside the
 * visible set are never loaded and keep their empty defaults. Construction also preloads a
 * rewarded ad when allowed and logs a launch event, and the UI observes the read-only `sections`.
 */
package app.home2

import app.ads.AdsManager
import app.coroutines.BaseViewModel
import app.clothe.dao.OutfitQueryCallable
import app.clothes.entity.OutfitWithClothes
import com.calvoza.telrevel.data.model.toModel
import app.telrevel.ui.logEvent
import app.remoteconfig.RemoteConfigManager
import app.repository.AppRepository
import app.repository.OutfitRepository
import com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance as getFirebaseInstance
import androidx.lifecycle.viewModelScope
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import com.calvoza.telrevel.data.model.ClotheSection
import com.calvoza.telrevel.data.model.OutfitSection
import com.calvoza.telrevel.data.model.PortraitSummary
import com.calvoza.telrevel.data.remote.config.model.HomeSection
import com.calvoza.telrevel.data.remote.config.model.OnlineStoresConfig
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class HomeViewModel(
    userRepository: OutfitRepository,
    val repository: AppRepository,
    admobAdsManager: AdsManager,
    val remoteConfig: RemoteConfigManager,
) :
    BaseViewModel(userRepository) {
    /**
     * Only this class and its module write this state. Writers use `update`, so concurrent loaders
     * each copy the latest value and do not overwrite each other's fields. For `visibleSections`,
     * entries that `HomeSection.from` turns into null are dropped. A null config list gives an
     * empty set, so no section loads.
     */
    internal val sectionsState =
        MutableStateFlow(
            HomeUiState(
                promotedCollectionSection = ClotheSection(totalCount = 0, clothes = emptyList()),
                popularItems = emptyList(),
                userPortraitSummary = PortraitSummary(
                    latestPortraits = emptyList(),
                    totalCount = 0,
                ),
                storeItems = emptyList(),
                generatedOutfitsSection = OutfitSection(
                    totalCount = 0,
                    outfits = emptyList(),
                ),
                isContentLoading = true,
                visibleSections = remoteConfig.homePageConfig.visibleSections?.mapNotNull { HomeSection.from(it) }
                    ?.toSet()
                    ?: emptySet(),
            )
        )
    val sections = sectionsState.asStateFlow()

    /**
     * Reads the current snapshot. No code here changes `visibleSections` after construction, so
     * the answer is fixed for this instance.
     */
    fun isSectionVisible(homeSection: HomeSection) = sections.value.visibleSections.contains(homeSection)

    init {
        if (isSectionVisible(HomeSection.PromotedCollection)) {
            viewModelScope.launch {
                NewestCollectionLoader(this@HomeViewModel)
            }
        }
        if (isSectionVisible(HomeSection.Popular)) {
            viewModelScope.launch {
                FeaturedClothesLoader(this@HomeViewModel)
            }
        }
        if (isSectionVisible(HomeSection.YourPortraits)) {
            viewModelScope.launch {
                HomeDataLoader(this@HomeViewModel)
            }
        }
        if (isSectionVisible(HomeSection.OnlineStore)) {
            viewModelScope.launch {
                // Reads raw JSON from Firebase Remote Config. If parsing returns null or the
                // config has no `onlineStores`, `storeItems` stays empty.
                val json =
                    getFirebaseInstance().getString("WARDROBE_IMPORT_CONFIG")
                remoteConfig
                    .parseConfig(
                        OnlineStoresConfig::class.java,
                        json,
                    )?.let { config ->
                        config.onlineStores?.let { stores ->
                            sectionsState.update { it.copy(storeItems = stores) }
                        }
                    }
            }
        }
        if (isSectionVisible(HomeSection.GeneratedOutfits)) {
            viewModelScope.launch {
                // Outfit count combined with the four most recent outfits
                val outfitDao = repository.outfitDao
                val db = outfitDao.db
                // The count query takes no bind arguments, so the second argument is 0.
                val countQuery = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM outfit", 0)
                // Room re-runs the count and emits again whenever the `outfit` table changes. The
                // query runs outside a transaction.
                val countFlow =
                    CoroutinesRoom.createFlow(
                        db,
                        false,
                        arrayOf("outfit"),
                        OutfitQueryCallable(outfitDao, countQuery, 2),
                    )
                val recentQuery = RoomSQLiteQuery.acquire("SELECT * FROM outfit ORDER BY created_at DESC LIMIT ?", 1)
                // SQLite bind indexes start at 1, so this fills the single LIMIT placeholder.
                recentQuery.bindLong(1, 4)
                // The flow runs in a transaction and also watches the cross-reference and clothe
                // tables. Changing which clothes belong to an outfit therefore re-emits the list,
                // not just changes to the `outfit` table.
                val recentFlow =
                    CoroutinesRoom.createFlow(
                        db,
                        true,
                        arrayOf("outfit_clothe_cross_ref", "input_clothe", "outfit"),
                        OutfitQueryCallable(outfitDao, recentQuery, 1),
                    )
                // `combine` emits nothing until both flows have emitted once. After that, a change
                // in either flow produces a new section. The casts are needed because the callable
                // returns untyped values.
                combine(
                    countFlow,
                    recentFlow.map { outfits -> (outfits as List<OutfitWithClothes>).map { it.toModel() } },
                ) { count, outfits ->
                    OutfitSection(count as Int, outfits)
                }
                    .catch { emit(OutfitSection(0, emptyList())) }
                    .collectLatest { section ->
                        sectionsState.update { it.copy(generatedOutfitsSection = section) }
                    }
            }
        }
        // The ad is loaded only when ads can be shown and the save-image ads flag is on.
        if (admobAdsManager.canShowAds() && admobAdsManager.remoteConfig.adsConfig.isSaveImageAdsEnabled) {
            admobAdsManager.rewardedAdsManager.value.loadAd()
        }
        logEvent("HOME_LAUNCH")
    }
}
