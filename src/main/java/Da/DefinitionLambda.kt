/*
 * Builds one object of the dependency graph for each definition id: invoke treats its first
 * argument as a Koin Scope, and the id picks the constructor to run. Each constructor's
 * dependencies are looked up by class in that same scope. Several ids therefore feed others:
 * AdsManager (7) asks for the types that 4, 5, 6 and 8 build, and ids 12 to 15 each take the
 * database that 11 builds and return one of its DAOs. No branch reads the second argument, and an
 * id not listed throws IllegalArgumentException.
 */
package Da

import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import app.ads.AdsConsentManager
import app.ads.AdsManager
import app.ads.AppOpenAdsManager
import app.ads.BannerAdsLoader
import app.ads.SplashAdsManager
import app.billing.BillingViewModel
import app.clothe.ClotheImageLoader
import app.clothe.dao.ClotheDao
import app.clothe.dao.InputClotheDao
import app.clothe.dao.OutfitClotheDao
import app.clothe.dao.PortraitDao
import app.network.api.TelreVelApi
import app.remoteconfig.DailyLimitManager
import app.remoteconfig.RemoteConfigManager
import app.repository.AppRepository
import app.repository.FilterRepository
import app.repository.OutfitRepository
import app.session.SessionPreferences
import app.time.AppClock
import B9.DeviceUtils
import clothe.imaging.ImageSaver
import com.calvoza.telrevel.TelreVelApp
import com.calvoza.telrevel.data.local.room.TelreVelDatabase
import com.calvoza.telrevel.data.local.room.buildTelreVelDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

/**
 * The definitions of the ads, database and core modules (DiLambdaDispatcher arities 2, 6 and 7):
 * [definitionId] selects the instance built; first is the resolving scope.
 */
class DefinitionLambda(@JvmField val definitionId: Int) : Function2<Any?, Any?, Any> {

    /**
     * A first argument that is not a Scope fails the cast with ClassCastException before any id is
     * checked.
     */
    override fun invoke(first: Any?, second: Any?): Any {
        val scope = first as Scope
        return when (definitionId) {
            4 -> AdsConsentManager(scope.androidContext())
            5 -> BannerAdsLoader()
            6 -> SplashAdsManager()
            7 -> AdsManager(
                scope.androidContext(), scope.get(AdsConsentManager::class), scope.get(SplashAdsManager::class),
                scope.get(AppOpenAdsManager::class), scope.get(BannerAdsLoader::class), scope.get(RemoteConfigManager::class),
            )
            // The app-open manager shows its ad when the app comes back to the foreground and
            // tracks the started activity: it watches the process and every activity from its
            // creation on.
            8 -> AppOpenAdsManager(
                scope.androidContext(), scope.get(AdsConsentManager::class), scope.get(RemoteConfigManager::class),
            ).also {
                (scope.androidContext() as Application).registerActivityLifecycleCallbacks(it)
                // ProcessLifecycleOwner's lifecycle only accepts observers on the main thread, so
                // this definition has to be resolved there.
                ProcessLifecycleOwner.get().lifecycle.addObserver(it)
            }
            // This is the only branch that builds the database; the DAO branches below look it up
            // by class instead of building their own.
            11 -> buildTelreVelDatabase(scope.androidContext())
            // Each DAO branch resolves the database again and hands back only the DAO it asks for;
            // 14 returns outfitDao().
            12 -> scope.get<TelreVelDatabase>(TelreVelDatabase::class).portraitDao()
            13 -> scope.get<TelreVelDatabase>(TelreVelDatabase::class).clotheDao()
            14 -> scope.get<TelreVelDatabase>(TelreVelDatabase::class).outfitDao()
            15 -> scope.get<TelreVelDatabase>(TelreVelDatabase::class).inputClotheDao()
            16 -> DailyLimitManager(
                scope.get(AppClock::class), scope.get(SessionPreferences::class), scope.get(RemoteConfigManager::class),
            )
            17 -> BillingViewModel(
                scope.androidContext(), scope.get(RemoteConfigManager::class), scope.get(TelreVelApi::class),
                scope.get(SessionPreferences::class),
            )
            // The app's own scope: work launched on it outlives the screens.
            19 -> (scope.androidContext() as TelreVelApp).applicationScope
            20 -> ClotheImageLoader()
            21 -> DeviceUtils()
            22 -> ImageSaver(scope.androidContext(), scope.get(RemoteConfigManager::class), scope.get(ClotheImageLoader::class))
            23 -> AppRepository(
                scope.androidContext(), scope.get(TelreVelApi::class), scope.get(PortraitDao::class),
                scope.get(ClotheDao::class), scope.get(OutfitClotheDao::class), scope.get(InputClotheDao::class),
                scope.get(ImageSaver::class), scope.get(SessionPreferences::class), scope.get(RemoteConfigManager::class),
            )
            24 -> FilterRepository(scope.androidContext(), scope.get(TelreVelApi::class), scope.get(RemoteConfigManager::class))
            25 -> OutfitRepository(scope.get(SessionPreferences::class))
            26 -> RemoteConfigManager(scope.get(SessionPreferences::class))
            // SessionPreferences needs nothing but the context, and 25 and 26 need nothing but
            // SessionPreferences, so these are where the chains of lookups end.
            27 -> SessionPreferences(scope.androidContext())
            else -> throw IllegalArgumentException("No definition $definitionId")
        }
    }
}
