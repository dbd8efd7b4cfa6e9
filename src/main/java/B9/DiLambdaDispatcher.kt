/*
 * Implements one Function1 whose behaviour depends on the integer given at construction, so a
 * single class can stand in for many unrelated single-argument lambdas. Six branches fill a Koin
 * Module with root-scope definitions, wrapping each BeanDefinition in a SingleInstanceFactory (one
 * shared instance) or a FactoryInstanceFactory (a new instance per lookup) and indexing it by its
 * primary type. Other branches resolve a kotlinx.serialization serializer for a KClass, produce a
 * "grid_row_" label or a GridItemSpan for Compose lazy grids, or pull an id or field out of a
 * model object. The remaining branches only cast their argument and return Unit.
 */
package B9

import Da.DefinitionLambda
import app.time.AppClock as HttpClientProvider
import app.ads.AdsConsentManager
import app.ads.BannerAdsLoader as AdsLoader
import app.ads.AdsManager
import app.ads.SplashAdsManager as AdsPreloader
import app.ads.AppOpenAdsManager
import app.cache.OutfitCache as SubscriptionViewModel
import app.session.SessionPreferences
import clothe.imaging.ImageSaver
import app.clothe.dao.ClotheDao
import app.clothe.dao.InputClotheDao
import app.clothe.dao.OutfitClotheDao
import app.clothe.dao.PortraitDao
import app.remoteconfig.DailyLimitManager
import app.remoteconfig.RemoteConfigManager
import okhttp3.OkHttpClient as ClothAlternateCoroutine
import okhttp3.Cache as ClothAlternateStore
import app.network.api.TelreVelApi
import app.repository.AppRepository
import app.repository.FilterRepository
import app.repository.OutfitRepository
import retrofit2.Retrofit as OccasionMatcher
import app.di.ModuleDefinitions as AppDefinitionLambda
import V8.FeatureDefinitionLambda
import retrofit2.converter.gson.GsonConverterFactory as AppInfoProvider
import app.billing.BillingViewModel
import app.editor2.ClotheEntry
import app.editor2.OccasionMenuItem
import app.clothes.ClotheSorter
import com.calvoza.telrevel.data.local.room.TelreVelDatabase
import com.calvoza.telrevel.data.model.Portrait
import okhttp3.logging.HttpLoggingInterceptor as DatabaseHelper
import app.media.RemoteConfigHolder
import app.media.MediaRepository
import app.imagepicker.ui.ImagePickerViewModel
import app.media.SampleImage
import app.media.SnapAsset
import app.home.HomeViewModel
import app.home2.HomeViewModel as Home2ViewModel
import k9.SettingsViewModel
import app.outfit.OutfitViewModel
import app.telrevel.ui.CostumeViewModel
import app.telrevel.ui.WardrobeViewModel
import app.clothe.ClotheImageLoader
import app.clothe.ClotheViewModel
import pelneno.PelneNoViewModel
import app.occasion.OccasionViewModel
import paywall.PaywallViewModel
import app.ui.common.UserViewModel
import app.startup.flow.StartupFlowViewModel
import kotlinx.coroutines.CoroutineScope
import java.io.File
import app.editor2.ClotheListItem
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import kotlin.reflect.KClass
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.serializerOrNull
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.ext.getFullName

// Several single-argument lambda bodies share this class; the selector picks which one runs.
@OptIn(KoinInternalApi::class, InternalSerializationApi::class)
class DiLambdaDispatcher(@JvmField val arity: Int) : Function1<Any?, Any?> {
    /**
     * The arity chosen at construction decides which body runs. Every branch casts p1 first, so an
     * argument of the wrong type throws ClassCastException instead of being ignored. Registration
     * and side-effect branches return Unit as their result.
     */
    override fun invoke(p1: Any?): Any? = when (arity) {
        // Adds one to the incoming index before building the label, so index 0 gives "grid_row_1"
        // and index 2 gives "grid_row_3". A non-Int argument, including null, throws.
        0 -> "grid_row_" + (p1 as Int + 1)
        // Returns the class name from Koin's own helper, the same function Koin uses when it
        // builds the string keys under which definitions are indexed.
        1 -> (p1 as KClass<*>).getFullName()
        // Each registration block registers every definition with module.a. Only definitions
        // wrapped by Ib.e_2 are also passed to module.b, and only when module.a is true. Ib.a_2
        // entries are never passed to module.b.
        // In Koin's names: module.a(entry) is indexPrimaryType, module.b prepareForCreationAtStart,
        // Ib.e_2 SingleInstanceFactory and Ib.a_2 FactoryInstanceFactory, the root the root scope's
        // qualifier ("_root_"). The flag module.a is Koin-internal (Module._createdAtStart): the
        // app's six modules are all made with its default, false, which each block writes here.
        2 -> {
            // Every registration branch receives the Module under construction and mutates it in
            // place. The Unit result only signals completion.
            val module = p1 as Module
            // All definitions below are bound to the root scope qualifier, so they resolve from
            // the global Koin scope rather than from any scoped container.
            val root = named("_root_")
            val singleton = Kind.Singleton
            // The BeanDefinition arguments are the scope qualifier, the primary type, an optional
            // qualifier (null here, so the type alone identifies it) and the DefinitionLambda
            // variant that builds the instance on demand.
            val consentFactory = SingleInstanceFactory(BeanDefinition<Any>(root, AdsConsentManager::class, null, DefinitionLambda(4), singleton))
            module.indexPrimaryType(consentFactory)
            // Because this local is fixed to false, none of the guarded prepareForCreationAtStart
            // calls in this block run, and these singletons are built only when first requested.
            val createdAtStart = false
            if (createdAtStart) {
                module.prepareForCreationAtStart(consentFactory)
            }
            val factory = Kind.Factory
            // Kind.Factory with FactoryInstanceFactory means every injection of AdsLoader or
            // AdsPreloader runs its DefinitionLambda again and gets a fresh object, unlike the
            // singletons registered around it.
            module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition<Any>(root, AdsLoader::class, null, DefinitionLambda(5), factory)))
            module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition<Any>(root, AdsPreloader::class, null, DefinitionLambda(6), factory)))
            // AdsManager is a SingleInstanceFactory, so all consumers share the one instance
            // created on first lookup.
            val adsManagerFactory = SingleInstanceFactory(BeanDefinition<Any>(root, AdsManager::class, null, DefinitionLambda(7), singleton))
            module.indexPrimaryType(adsManagerFactory)
            if (createdAtStart) {
                module.prepareForCreationAtStart(adsManagerFactory)
            }
            val appOpenFactory = SingleInstanceFactory(BeanDefinition<Any>(root, AppOpenAdsManager::class, null, DefinitionLambda(8), singleton))
            module.indexPrimaryType(appOpenFactory)
            if (createdAtStart) {
                module.prepareForCreationAtStart(appOpenFactory)
            }
            // Unit is returned explicitly because the when expression is the function's result,
            // and the last statement of this block would otherwise decide the value.
            Unit
        }
        3 -> {
            // The cast to KClass<Any> is unchecked. Any KClass passes, and only a non-KClass
            // argument throws here.
            val type = p1 as KClass<Any>
            // The serializer lookup is tried first. A PolymorphicSerializer is the fallback only when
            // it yields null and the type is an interface. Otherwise the result is null.
            type.serializerOrNull() ?: if (type.java.isInterface) PolymorphicSerializer(type) else null
        }
        4 -> {
            // Same lookup as branch 3, but a found serializer is wrapped with .nullable so it can
            // also encode and decode null. The safe call keeps a missing serializer as null
            // instead of throwing.
            val type = p1 as KClass<Any>
            (type.serializerOrNull() ?: if (type.java.isInterface) PolymorphicSerializer(type) else null)?.nullable
        }
        // Only the cast matters here: a non-La.a_2 argument throws, anything else returns Unit.
        5 -> p1 .run { this as ClassSerialDescriptorBuilder; Unit }
        6 -> {
            val module = p1 as Module
            val root = named("_root_")
            val singleton = Kind.Singleton
            // Five singletons are registered in this block: the database and four DAO types, each
            // with its own DefinitionLambda variant, numbered 11 to 15.
            val databaseFactory = SingleInstanceFactory(BeanDefinition<Any>(root, TelreVelDatabase::class, null, DefinitionLambda(11), singleton))
            module.indexPrimaryType(databaseFactory)
            val createdAtStart = false
            if (createdAtStart) {
                module.prepareForCreationAtStart(databaseFactory)
            }
            val portraitDaoFactory = SingleInstanceFactory(BeanDefinition<Any>(root, PortraitDao::class, null, DefinitionLambda(12), singleton))
            module.indexPrimaryType(portraitDaoFactory)
            if (createdAtStart) {
                module.prepareForCreationAtStart(portraitDaoFactory)
            }
            val clotheDaoFactory = SingleInstanceFactory(BeanDefinition<Any>(root, ClotheDao::class, null, DefinitionLambda(13), singleton))
            module.indexPrimaryType(clotheDaoFactory)
            if (createdAtStart) {
                module.prepareForCreationAtStart(clotheDaoFactory)
            }
            val outfitClotheDaoFactory = SingleInstanceFactory(BeanDefinition<Any>(root, OutfitClotheDao::class, null, DefinitionLambda(14), singleton))
            module.indexPrimaryType(outfitClotheDaoFactory)
            if (createdAtStart) {
                module.prepareForCreationAtStart(outfitClotheDaoFactory)
            }
            val inputClotheDaoFactory = SingleInstanceFactory(BeanDefinition<Any>(root, InputClotheDao::class, null, DefinitionLambda(15), singleton))
            module.indexPrimaryType(inputClotheDaoFactory)
            if (createdAtStart) {
                module.prepareForCreationAtStart(inputClotheDaoFactory)
            }
            Unit
        }
        7 -> {
            val module = p1 as Module
            val root = named("_root_")
            val singleton = Kind.Singleton
            // The CoroutineScope registered here is a singleton, so every component injecting
            // CoroutineScope from the root scope without a qualifier receives the same scope
            // object.
            val scopeFactory = SingleInstanceFactory(BeanDefinition<Any>(root, CoroutineScope::class, null, DefinitionLambda(19), singleton))
            module.indexPrimaryType(scopeFactory)
            val createdAtStart = false
            if (createdAtStart) {
                module.prepareForCreationAtStart(scopeFactory)
            }
            val imageSaverFactory = SingleInstanceFactory(BeanDefinition<Any>(root, ImageSaver::class, null, DefinitionLambda(22), singleton))
            module.indexPrimaryType(imageSaverFactory)
            if (createdAtStart) {
                module.prepareForCreationAtStart(imageSaverFactory)
            }
            val appRepositoryFactory = SingleInstanceFactory(BeanDefinition<Any>(root, AppRepository::class, null, DefinitionLambda(23), singleton))
            module.indexPrimaryType(appRepositoryFactory)
            if (createdAtStart) {
                module.prepareForCreationAtStart(appRepositoryFactory)
            }
            val filterRepositoryFactory = SingleInstanceFactory(BeanDefinition<Any>(root, FilterRepository::class, null, DefinitionLambda(24), singleton))
            module.indexPrimaryType(filterRepositoryFactory)
            if (createdAtStart) {
                module.prepareForCreationAtStart(filterRepositoryFactory)
            }
            val outfitRepositoryFactory = SingleInstanceFactory(BeanDefinition<Any>(root, OutfitRepository::class, null, DefinitionLambda(25), singleton))
            module.indexPrimaryType(outfitRepositoryFactory)
            if (createdAtStart) {
                module.prepareForCreationAtStart(outfitRepositoryFactory)
            }
            val remoteConfigFactory = SingleInstanceFactory(BeanDefinition<Any>(root, RemoteConfigManager::class, null, DefinitionLambda(26), singleton))
            module.indexPrimaryType(remoteConfigFactory)
            if (createdAtStart) {
                module.prepareForCreationAtStart(remoteConfigFactory)
            }
            val sessionFactory = SingleInstanceFactory(BeanDefinition<Any>(root, SessionPreferences::class, null, DefinitionLambda(27), singleton))
            module.indexPrimaryType(sessionFactory)
            if (createdAtStart) {
                module.prepareForCreationAtStart(sessionFactory)
            }
            // The definition lambdas in this block are not in registration order (26, 27, then 16,
            // 17, 20, 21). The number passed selects the builder, and registration order does not
            // matter.
            val dailyLimitFactory = SingleInstanceFactory(BeanDefinition<Any>(root, DailyLimitManager::class, null, DefinitionLambda(16), singleton))
            module.indexPrimaryType(dailyLimitFactory)
            if (createdAtStart) {
                module.prepareForCreationAtStart(dailyLimitFactory)
            }
            val billingFactory = SingleInstanceFactory(BeanDefinition<Any>(root, BillingViewModel::class, null, DefinitionLambda(17), singleton))
            module.indexPrimaryType(billingFactory)
            if (createdAtStart) {
                module.prepareForCreationAtStart(billingFactory)
            }
            val imageLoaderFactory = SingleInstanceFactory(BeanDefinition<Any>(root, ClotheImageLoader::class, null, DefinitionLambda(20), singleton))
            module.indexPrimaryType(imageLoaderFactory)
            if (createdAtStart) {
                module.prepareForCreationAtStart(imageLoaderFactory)
            }
            // This is the last of eleven singletons in this block. Each one is indexed by its own
            // primary type with no qualifier, so each type can be requested directly.
            val deviceUtilsFactory = SingleInstanceFactory(BeanDefinition<Any>(root, DeviceUtils::class, null, DefinitionLambda(21), singleton))
            module.indexPrimaryType(deviceUtilsFactory)
            if (createdAtStart) {
                module.prepareForCreationAtStart(deviceUtilsFactory)
            }
            Unit
        }
        8 -> {
            val module = p1 as Module
            val root = named("_root_")
            val singleton = Kind.Singleton
            // This block draws its builders from AppDefinitionLambda rather than DefinitionLambda.
            // The number picks a variant within that class.
            val appInfoFactory = SingleInstanceFactory(BeanDefinition<Any>(root, AppInfoProvider::class, null, AppDefinitionLambda(6), singleton))
            module.indexPrimaryType(appInfoFactory)
            val createdAtStart = false
            if (createdAtStart) {
                module.prepareForCreationAtStart(appInfoFactory)
            }
            val factory = Kind.Factory
            // These four types are registered as factories, so each lookup builds a new object
            // rather than reusing one.
            module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition<Any>(root, HttpClientProvider::class, null, AppDefinitionLambda(14), factory)))
            module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition<Any>(root, File::class, null, AppDefinitionLambda(4), factory)))
            module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition<Any>(root, ClothAlternateStore::class, null, AppDefinitionLambda(5), factory)))
            module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition<Any>(root, DatabaseHelper::class, null, AppDefinitionLambda(7), factory)))
            val authQualifier = named("auth")
            // ClothAlternateCoroutine is registered twice. The "auth" and "noAuth" qualifiers
            // become part of each mapping key, so both definitions coexist, and a lookup must name
            // one of the two qualifiers to reach its instance.
            module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition<Any>(root, ClothAlternateCoroutine::class, authQualifier, AppDefinitionLambda(8), factory)))
            val noAuthQualifier = named("noAuth")
            module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition<Any>(root, ClothAlternateCoroutine::class, noAuthQualifier, AppDefinitionLambda(9), factory)))
            // OccasionMatcher and TelreVelApi are singletons, so a single instance of each is
            // built and reused across the app.
            val matcherFactory = SingleInstanceFactory(BeanDefinition<Any>(root, OccasionMatcher::class, null, AppDefinitionLambda(10), singleton))
            module.indexPrimaryType(matcherFactory)
            if (createdAtStart) {
                module.prepareForCreationAtStart(matcherFactory)
            }
            val apiFactory = SingleInstanceFactory(BeanDefinition<Any>(root, TelreVelApi::class, null, AppDefinitionLambda(11), singleton))
            module.indexPrimaryType(apiFactory)
            if (createdAtStart) {
                module.prepareForCreationAtStart(apiFactory)
            }
            Unit
        }
        9 -> {
            val module = p1 as Module
            val root = named("_root_")
            val factory = Kind.Factory
            // All fifteen types in this block are factories. Each injection creates a new
            // instance.
            module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition<Any>(root, StartupFlowViewModel::class, null, AppDefinitionLambda(24), factory)))
            module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition<Any>(root, HomeViewModel::class, null, AppDefinitionLambda(15), factory)))
            module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition<Any>(root, SubscriptionViewModel::class, null, AppDefinitionLambda(16), factory)))
            // FittingRoomViewModel (AppDefinitionLambda(17)) is registered here once its file builds.
            module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition<Any>(root, app.editor2.FittingRoomViewModel::class, null, AppDefinitionLambda(17), factory)))
            module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition<Any>(root, UserViewModel::class, null, AppDefinitionLambda(18), factory)))
            module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition<Any>(root, PaywallViewModel::class, null, AppDefinitionLambda(19), factory)))
            module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition<Any>(root, WardrobeViewModel::class, null, AppDefinitionLambda(20), factory)))
            module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition<Any>(root, CostumeViewModel::class, null, AppDefinitionLambda(21), factory)))
            module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition<Any>(root, OutfitViewModel::class, null, AppDefinitionLambda(22), factory)))
            module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition<Any>(root, OccasionViewModel::class, null, AppDefinitionLambda(23), factory)))
            module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition<Any>(root, ClotheViewModel::class, null, AppDefinitionLambda(25), factory)))
            module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition<Any>(root, PelneNoViewModel::class, null, AppDefinitionLambda(26), factory)))
            module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition<Any>(root, ClotheSorter::class, null, AppDefinitionLambda(27), factory)))
            module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition<Any>(root, SettingsViewModel::class, null, AppDefinitionLambda(29), factory)))
            // Home2ViewModel takes its builder from FeatureDefinitionLambda. Together with the
            // other blocks, this means definitions in this class come from three separate lambda
            // classes.
            module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition<Any>(root, Home2ViewModel::class, null, FeatureDefinitionLambda(2), factory)))
            Unit
        }
        // Returns the id of the occasion held by the menu item, reaching it through the item's
        // occasion property.
        10 -> (p1 as OccasionMenuItem).occasion.id
        // Returns the clothe held by the list item itself, not a copy or an id.
        11 -> (p1 as ClotheListItem).clothe
        // For the LazyGridItemSpanScope receiver, this item spans 4 cells of its grid line.
        // Branches 25, 27, 28 and else return a span of 3 instead.
        12 -> p1 .run { this as LazyGridItemSpanScope; GridItemSpan(4) }
        // Branches 13–16, 18 and 19 only check that p1 is a ClotheEntry and return Unit.
        13 -> p1 .run { this as ClotheEntry; Unit }
        14 -> p1 .run { this as ClotheEntry; Unit }
        15 -> p1 .run { this as ClotheEntry; Unit }
        16 -> p1 .run { this as ClotheEntry; Unit }
        18 -> p1 .run { this as ClotheEntry; Unit }
        19 -> p1 .run { this as ClotheEntry; Unit }
        // Branches 20 and 21 check only that the argument is a SnapAsset and return Unit. Any
        // other type throws ClassCastException.
        20 -> p1 .run { this as SnapAsset; Unit }
        21 -> p1 .run { this as SnapAsset; Unit }
        // Returns the Portrait's id property unchanged.
        22 -> (p1 as Portrait).id
        23 -> {
            val module = p1 as Module
            val root = named("_root_")
            val singleton = Kind.Singleton
            // RemoteConfigHolder and MediaRepository are singletons built by
            // FeatureDefinitionLambda variants 3 and 4. As in the other blocks, the createdAtStart
            // guard stays false.
            val configFactory = SingleInstanceFactory(BeanDefinition<Any>(root, RemoteConfigHolder::class, null, FeatureDefinitionLambda(3), singleton))
            module.indexPrimaryType(configFactory)
            val createdAtStart = false
            if (createdAtStart) {
                module.prepareForCreationAtStart(configFactory)
            }
            val mediaFactory = SingleInstanceFactory(BeanDefinition<Any>(root, MediaRepository::class, null, FeatureDefinitionLambda(4), singleton))
            module.indexPrimaryType(mediaFactory)
            if (createdAtStart) {
                module.prepareForCreationAtStart(mediaFactory)
            }
            val factory = Kind.Factory
            // ImagePickerViewModel is the only factory in this block, so each lookup builds a new
            // instance while sharing the two singletons above.
            module.indexPrimaryType(FactoryInstanceFactory(BeanDefinition<Any>(root, ImagePickerViewModel::class, null, FeatureDefinitionLambda(5), factory)))
            Unit
        }
        // Returns the argument unchanged after confirming it is an Int. For example, 7 returns 7,
        // and null or a non-Int throws.
        24 -> p1 .run { this as Int; this }
        25 -> p1 .run { this as LazyGridItemSpanScope; GridItemSpan(3) }
        // Returns the SampleImage's id property.
        26 -> (p1 as SampleImage).id
        27 -> p1 .run { this as LazyGridItemSpanScope; GridItemSpan(3) }
        // Any arity without a branch of its own falls through to the else branch, which expects a
        // LazyGridItemSpanScope and returns a span of 3.
        28 -> p1 .run { this as LazyGridItemSpanScope; GridItemSpan(3) }
        else -> p1 .run { this as LazyGridItemSpanScope; GridItemSpan(3) }
    }
}
