package B9

import Da.DefinitionLambda
import E8.HttpClientProvider
import H8.AdsConsentManager
import H8.AdsLoader
import H8.AdsManager
import H8.AdsPreloader
import H8.AppOpenAdsManager
import J8.SubscriptionViewModel
import K8.SessionPreferences
import L8.ImageSaver
import N8.ClotheDao
import N8.InputClotheDao
import N8.OutfitClotheDao
import N8.PortraitDao
import Na.d0_2
import P8.DailyLimitManager
import P8.RemoteConfigManager
import Pa.ClothAlternateCoroutine
import Pa.ClothAlternateStore
import Q8.TelreVelApi
import R8.CodecCallback
import R8.CodecEventSink
import R8.CodecFormatter
import R8.CodecInfoProvider
import R8.CodecRegistry
import R8.CodecSelector
import R8.CodecSession
import R8.TaggedHolder
import S8.AppRepository
import S8.FilterRepository
import S8.OutfitRepository
import U8.AnalyticsTracker
import Ub.OccasionMatcher
import V8.AppDefinitionLambda
import V8.FeatureDefinitionLambda
import Vb.AppInfoProvider
import W8.BillingViewModel
import Z8.ClotheEntry
import Z8.FittingRoomViewModel
import Z8.OccasionMenuItem
import Z9.D_2
import app.clothes.ClotheSorter
import app.util.Util
import app.portrait.ui.PortraitHomeViewModel
import com.calvoza.telrevel.data.local.room.TelreVelDatabase
import com.calvoza.telrevel.data.model.Portrait
import db.DatabaseHelper
import app.media.MediaRepository
import app.media.RemoteConfigHolder
import app.media.SampleImage
import app.media.SnapAsset
import app.imagepicker.ui.ImagePickerViewModel
import app.home.HomeViewModel
import app.home2.Home2ViewModel
import k9.SettingsViewModel
import l9.PreferencesViewModel
import m9.ProfileViewModel
import app.outfit.OutfitViewModel
import app.telrevel.ui.CostumeViewModel
import app.telrevel.ui.WardrobeViewModel
import pa.x_2
import app.clothe.ClotheImageLoader
import app.clothe.ClotheViewModel
import pelneno.PelneNoViewModel
import app.occasion.OccasionViewModel
import paywall.PaywallViewModel
import app.ui.common.UserViewModel
import app.startup.flow.StartupFlowViewModel
import za.y_2
import java.io.File

// Several single-argument lambda bodies share this class; the selector picks which one runs.
class DiLambdaDispatcher(@JvmField val arity: Int) : oa.c_2<Any?, Any?> {
    /**
     * The arity chosen at construction decides which body runs. Every branch casts p1 first, so an
     * argument of the wrong type throws ClassCastException instead of being ignored. Registration
     * and side-effect branches return D_2.a as their result.
     */
    override fun invoke(p1: Any?): Any? = when (arity) {
        // The value is shifted up by one before concatenation, so a p1 of 0 passes 1 to
        // concatIntString.
        0 -> Util.concatIntString(p1 as Int + 1, "grid_row_")
        1 -> Qb.a_2.a(p1 as va.b_2)
        // Each registration block registers every definition with module.a. Only definitions
        // wrapped by Ib.e_2 are also passed to module.b, and only when module.a is true. Ib.a_2
        // entries are never passed to module.b.
        2 -> {
            val module = p1 as Kb.a_2
            val root = Nb.a_2.c
            val singleton = Gb.b_2.Singleton
            val consentFactory = Ib.e_2(Gb.a_2(root, x_2.a(AdsConsentManager::class.java), null, DefinitionLambda(4), singleton))
            module.a(consentFactory)
            // The flag is read once, after the first registration, and reused for every later
            // entry in this block.
            val createdAtStart = module.a
            // module.b runs after module.a for the same entry, so each entry is registered before
            // this second step.
            if (createdAtStart) {
                module.b(consentFactory)
            }
            val factory = Gb.b_2.Factory
            // These two entries use the Factory kind and are wrapped by Ib.a_2, so they never
            // reach module.b.
            module.a(Ib.a_2(Gb.a_2(root, x_2.a(AdsLoader::class.java), null, DefinitionLambda(5), factory)))
            module.a(Ib.a_2(Gb.a_2(root, x_2.a(AdsPreloader::class.java), null, DefinitionLambda(6), factory)))
            val adsManagerFactory = Ib.e_2(Gb.a_2(root, x_2.a(AdsManager::class.java), null, DefinitionLambda(7), singleton))
            module.a(adsManagerFactory)
            if (createdAtStart) {
                module.b(adsManagerFactory)
            }
            val appOpenFactory = Ib.e_2(Gb.a_2(root, x_2.a(AppOpenAdsManager::class.java), null, DefinitionLambda(8), singleton))
            module.a(appOpenFactory)
            if (createdAtStart) {
                module.b(appOpenFactory)
            }
            D_2.a
        }
        3 -> {
            val type = p1 as va.b_2
            // The Glide lookup is tried first. Ja.d_2 is the fallback only when it yields null and
            // d0_2.g accepts the type. Otherwise the result is null.
            com.bumptech.glide.c_2.D(type) ?: if (d0_2.g(type)) Ja.d_2(type) else null
        }
        4 -> {
            val type = p1 as va.b_2
            (com.bumptech.glide.c_2.D(type) ?: if (d0_2.g(type)) Ja.d_2(type) else null)?.let { com.facebook.appevents.i_2.t(it) }
        }
        // Only the cast matters here: a non-La.a_2 argument throws, anything else returns D_2.a.
        5 -> p1 .run { this as La.a_2; D_2.a }
        6 -> {
            val module = p1 as Kb.a_2
            // Entries are registered in this order: database first, then the four DAOs.
            val root = Nb.a_2.c
            val singleton = Gb.b_2.Singleton
            val databaseFactory = Ib.e_2(Gb.a_2(root, x_2.a(TelreVelDatabase::class.java), null, DefinitionLambda(11), singleton))
            module.a(databaseFactory)
            val createdAtStart = module.a
            if (createdAtStart) {
                module.b(databaseFactory)
            }
            val portraitDaoFactory = Ib.e_2(Gb.a_2(root, x_2.a(PortraitDao::class.java), null, DefinitionLambda(12), singleton))
            module.a(portraitDaoFactory)
            if (createdAtStart) {
                module.b(portraitDaoFactory)
            }
            val clotheDaoFactory = Ib.e_2(Gb.a_2(root, x_2.a(ClotheDao::class.java), null, DefinitionLambda(13), singleton))
            module.a(clotheDaoFactory)
            if (createdAtStart) {
                module.b(clotheDaoFactory)
            }
            val outfitClotheDaoFactory = Ib.e_2(Gb.a_2(root, x_2.a(OutfitClotheDao::class.java), null, DefinitionLambda(14), singleton))
            module.a(outfitClotheDaoFactory)
            if (createdAtStart) {
                module.b(outfitClotheDaoFactory)
            }
            val inputClotheDaoFactory = Ib.e_2(Gb.a_2(root, x_2.a(InputClotheDao::class.java), null, DefinitionLambda(15), singleton))
            module.a(inputClotheDaoFactory)
            if (createdAtStart) {
                module.b(inputClotheDaoFactory)
            }
            D_2.a
        }
        7 -> {
            val module = p1 as Kb.a_2
            val root = Nb.a_2.c
            val singleton = Gb.b_2.Singleton
            val scopeFactory = Ib.e_2(Gb.a_2(root, x_2.a(y_2::class.java), null, DefinitionLambda(19), singleton))
            module.a(scopeFactory)
            val createdAtStart = module.a
            if (createdAtStart) {
                module.b(scopeFactory)
            }
            val imageSaverFactory = Ib.e_2(Gb.a_2(root, x_2.a(ImageSaver::class.java), null, DefinitionLambda(22), singleton))
            module.a(imageSaverFactory)
            if (createdAtStart) {
                module.b(imageSaverFactory)
            }
            val appRepositoryFactory = Ib.e_2(Gb.a_2(root, x_2.a(AppRepository::class.java), null, DefinitionLambda(23), singleton))
            module.a(appRepositoryFactory)
            if (createdAtStart) {
                module.b(appRepositoryFactory)
            }
            val filterRepositoryFactory = Ib.e_2(Gb.a_2(root, x_2.a(FilterRepository::class.java), null, DefinitionLambda(24), singleton))
            module.a(filterRepositoryFactory)
            if (createdAtStart) {
                module.b(filterRepositoryFactory)
            }
            val outfitRepositoryFactory = Ib.e_2(Gb.a_2(root, x_2.a(OutfitRepository::class.java), null, DefinitionLambda(25), singleton))
            module.a(outfitRepositoryFactory)
            if (createdAtStart) {
                module.b(outfitRepositoryFactory)
            }
            val remoteConfigFactory = Ib.e_2(Gb.a_2(root, x_2.a(RemoteConfigManager::class.java), null, DefinitionLambda(26), singleton))
            module.a(remoteConfigFactory)
            if (createdAtStart) {
                module.b(remoteConfigFactory)
            }
            val sessionFactory = Ib.e_2(Gb.a_2(root, x_2.a(SessionPreferences::class.java), null, DefinitionLambda(27), singleton))
            module.a(sessionFactory)
            if (createdAtStart) {
                module.b(sessionFactory)
            }
            val dailyLimitFactory = Ib.e_2(Gb.a_2(root, x_2.a(DailyLimitManager::class.java), null, DefinitionLambda(16), singleton))
            module.a(dailyLimitFactory)
            if (createdAtStart) {
                module.b(dailyLimitFactory)
            }
            val billingFactory = Ib.e_2(Gb.a_2(root, x_2.a(BillingViewModel::class.java), null, DefinitionLambda(17), singleton))
            module.a(billingFactory)
            if (createdAtStart) {
                module.b(billingFactory)
            }
            val analyticsFactory = Ib.e_2(Gb.a_2(root, x_2.a(AnalyticsTracker::class.java), null, DefinitionLambda(18), singleton))
            module.a(analyticsFactory)
            if (createdAtStart) {
                module.b(analyticsFactory)
            }
            val imageLoaderFactory = Ib.e_2(Gb.a_2(root, x_2.a(ClotheImageLoader::class.java), null, DefinitionLambda(20), singleton))
            module.a(imageLoaderFactory)
            if (createdAtStart) {
                module.b(imageLoaderFactory)
            }
            val deviceUtilsFactory = Ib.e_2(Gb.a_2(root, x_2.a(DeviceUtils::class.java), null, DefinitionLambda(21), singleton))
            module.a(deviceUtilsFactory)
            if (createdAtStart) {
                module.b(deviceUtilsFactory)
            }
            D_2.a
        }
        8 -> {
            val module = p1 as Kb.a_2
            val root = Nb.a_2.c
            val singleton = Gb.b_2.Singleton
            val appInfoFactory = Ib.e_2(Gb.a_2(root, x_2.a(AppInfoProvider::class.java), null, AppDefinitionLambda(6), singleton))
            module.a(appInfoFactory)
            val createdAtStart = module.a
            if (createdAtStart) {
                module.b(appInfoFactory)
            }
            val factory = Gb.b_2.Factory
            // HttpClientProvider is a Factory entry and is not passed to module.b, even when the
            // flag is set.
            module.a(Ib.a_2(Gb.a_2(root, x_2.a(HttpClientProvider::class.java), null, AppDefinitionLambda(14), factory)))
            val registryFactory = Ib.e_2(Gb.a_2(root, x_2.a(CodecRegistry::class.java), null, DefinitionLambda(28), singleton))
            module.a(registryFactory)
            if (createdAtStart) {
                module.b(registryFactory)
            }
            val sessionFactory = Ib.e_2(Gb.a_2(root, x_2.a(CodecSession::class.java), null, DefinitionLambda(29), singleton))
            module.a(sessionFactory)
            if (createdAtStart) {
                module.b(sessionFactory)
            }
            val infoFactory = Ib.e_2(Gb.a_2(root, x_2.a(CodecInfoProvider::class.java), null, AppDefinitionLambda(0), singleton))
            module.a(infoFactory)
            if (createdAtStart) {
                module.b(infoFactory)
            }
            val holderFactory = Ib.e_2(Gb.a_2(root, x_2.a(TaggedHolder::class.java), null, AppDefinitionLambda(1), singleton))
            module.a(holderFactory)
            if (createdAtStart) {
                module.b(holderFactory)
            }
            val formatterFactory = Ib.e_2(Gb.a_2(root, x_2.a(CodecFormatter::class.java), null, AppDefinitionLambda(2), singleton))
            module.a(formatterFactory)
            if (createdAtStart) {
                module.b(formatterFactory)
            }
            val selectorFactory = Ib.e_2(Gb.a_2(root, x_2.a(CodecSelector::class.java), null, AppDefinitionLambda(3), singleton))
            module.a(selectorFactory)
            if (createdAtStart) {
                module.b(selectorFactory)
            }
            // File, ClothAlternateStore and DatabaseHelper are Factory entries, so none of them
            // goes through module.b.
            module.a(Ib.a_2(Gb.a_2(root, x_2.a(File::class.java), null, AppDefinitionLambda(4), factory)))
            module.a(Ib.a_2(Gb.a_2(root, x_2.a(ClothAlternateStore::class.java), null, AppDefinitionLambda(5), factory)))
            module.a(Ib.a_2(Gb.a_2(root, x_2.a(DatabaseHelper::class.java), null, AppDefinitionLambda(7), factory)))
            // Both ClothAlternateCoroutine entries have the same type and differ only by
            // qualifier. Renaming or dropping either qualifier leaves the two definitions
            // indistinguishable.
            val authQualifier = Mb.a_2("auth")
            module.a(Ib.a_2(Gb.a_2(root, x_2.a(ClothAlternateCoroutine::class.java), authQualifier, AppDefinitionLambda(8), factory)))
            val noAuthQualifier = Mb.a_2("noAuth")
            module.a(Ib.a_2(Gb.a_2(root, x_2.a(ClothAlternateCoroutine::class.java), noAuthQualifier, AppDefinitionLambda(9), factory)))
            val matcherFactory = Ib.e_2(Gb.a_2(root, x_2.a(OccasionMatcher::class.java), null, AppDefinitionLambda(10), singleton))
            module.a(matcherFactory)
            if (createdAtStart) {
                module.b(matcherFactory)
            }
            val apiFactory = Ib.e_2(Gb.a_2(root, x_2.a(TelreVelApi::class.java), null, AppDefinitionLambda(11), singleton))
            module.a(apiFactory)
            if (createdAtStart) {
                module.b(apiFactory)
            }
            val eventSinkFactory = Ib.e_2(Gb.a_2(root, x_2.a(CodecEventSink::class.java), null, AppDefinitionLambda(12), singleton))
            module.a(eventSinkFactory)
            if (createdAtStart) {
                module.b(eventSinkFactory)
            }
            val callbackFactory = Ib.e_2(Gb.a_2(root, x_2.a(CodecCallback::class.java), null, AppDefinitionLambda(13), singleton))
            module.a(callbackFactory)
            if (createdAtStart) {
                module.b(callbackFactory)
            }
            D_2.a
        }
        // Every entry here uses the Factory kind with Ib.a_2, so this block neither reads the flag
        // nor calls module.b.
        9 -> {
            val module = p1 as Kb.a_2
            val root = Nb.a_2.c
            val factory = Gb.b_2.Factory
            module.a(Ib.a_2(Gb.a_2(root, x_2.a(StartupFlowViewModel::class.java), null, AppDefinitionLambda(24), factory)))
            module.a(Ib.a_2(Gb.a_2(root, x_2.a(HomeViewModel::class.java), null, AppDefinitionLambda(15), factory)))
            module.a(Ib.a_2(Gb.a_2(root, x_2.a(SubscriptionViewModel::class.java), null, AppDefinitionLambda(16), factory)))
            module.a(Ib.a_2(Gb.a_2(root, x_2.a(FittingRoomViewModel::class.java), null, AppDefinitionLambda(17), factory)))
            module.a(Ib.a_2(Gb.a_2(root, x_2.a(UserViewModel::class.java), null, AppDefinitionLambda(18), factory)))
            module.a(Ib.a_2(Gb.a_2(root, x_2.a(PaywallViewModel::class.java), null, AppDefinitionLambda(19), factory)))
            module.a(Ib.a_2(Gb.a_2(root, x_2.a(WardrobeViewModel::class.java), null, AppDefinitionLambda(20), factory)))
            module.a(Ib.a_2(Gb.a_2(root, x_2.a(CostumeViewModel::class.java), null, AppDefinitionLambda(21), factory)))
            module.a(Ib.a_2(Gb.a_2(root, x_2.a(OutfitViewModel::class.java), null, AppDefinitionLambda(22), factory)))
            module.a(Ib.a_2(Gb.a_2(root, x_2.a(OccasionViewModel::class.java), null, AppDefinitionLambda(23), factory)))
            module.a(Ib.a_2(Gb.a_2(root, x_2.a(ClotheViewModel::class.java), null, AppDefinitionLambda(25), factory)))
            module.a(Ib.a_2(Gb.a_2(root, x_2.a(PelneNoViewModel::class.java), null, AppDefinitionLambda(26), factory)))
            module.a(Ib.a_2(Gb.a_2(root, x_2.a(ClotheSorter::class.java), null, AppDefinitionLambda(27), factory)))
            module.a(Ib.a_2(Gb.a_2(root, x_2.a(PortraitHomeViewModel::class.java), null, AppDefinitionLambda(28), factory)))
            module.a(Ib.a_2(Gb.a_2(root, x_2.a(SettingsViewModel::class.java), null, AppDefinitionLambda(29), factory)))
            // From here on the definitions come from FeatureDefinitionLambda rather than
            // AppDefinitionLambda. Their indices restart at 0.
            module.a(Ib.a_2(Gb.a_2(root, x_2.a(PreferencesViewModel::class.java), null, FeatureDefinitionLambda(0), factory)))
            module.a(Ib.a_2(Gb.a_2(root, x_2.a(ProfileViewModel::class.java), null, FeatureDefinitionLambda(1), factory)))
            module.a(Ib.a_2(Gb.a_2(root, x_2.a(Home2ViewModel::class.java), null, FeatureDefinitionLambda(2), factory)))
            D_2.a
        }
        // Returns the id of the item's occasion. A null item fails the cast before any field is
        // read.
        10 -> (p1 as OccasionMenuItem).occasion.id
        11 -> (p1 as ClotheEntry).clothe
        // Same shape as 25, 27, 28 and the fallback branch, but passes 4 to Ya.l_2.d where those
        // pass 3.
        12 -> p1 .run { this as B.w_2; B.b_2(Ya.l_2.d(4)) }
        // Branches 13–16, 18 and 19 only check that p1 is a ClotheEntry and return D_2.a.
        13 -> p1 .run { this as ClotheEntry; D_2.a }
        14 -> p1 .run { this as ClotheEntry; D_2.a }
        15 -> p1 .run { this as ClotheEntry; D_2.a }
        16 -> p1 .run { this as ClotheEntry; D_2.a }
        17 -> {
            val node = p1 as E9.l_2
            val radius = 8f
            // Only mark the blur radius dirty when it actually changes.
            if (!S0.e_2.a(radius, node.U)) {
                // The B call receives the node and the new radius before U is overwritten.
                Ya.d_2.B("HazeEffect", E9.d_2(node, radius))
                // OR keeps every other bit of M and only adds 0x20. Calling again with 8f does not
                // repeat this, because U already equals the radius.
                node.M = node.M or 0x20
                // Storing the radius last makes the next call with the same value skip the whole
                // block.
                node.U = radius
            }
            D_2.a
        }
        18 -> p1 .run { this as ClotheEntry; D_2.a }
        19 -> p1 .run { this as ClotheEntry; D_2.a }
        // Branches 20 and 21 only check that p1 is a SnapAsset.
        20 -> p1 .run { this as SnapAsset; D_2.a }
        21 -> p1 .run { this as SnapAsset; D_2.a }
        22 -> (p1 as Portrait).id
        23 -> {
            val module = p1 as Kb.a_2
            val root = Nb.a_2.c
            val singleton = Gb.b_2.Singleton
            val configFactory = Ib.e_2(Gb.a_2(root, x_2.a(RemoteConfigHolder::class.java), null, FeatureDefinitionLambda(3), singleton))
            module.a(configFactory)
            // Same flag rule as the other blocks: the two Singleton entries depend on it, while
            // the ImagePickerViewModel Factory entry never does.
            val createdAtStart = module.a
            if (createdAtStart) {
                module.b(configFactory)
            }
            val mediaFactory = Ib.e_2(Gb.a_2(root, x_2.a(MediaRepository::class.java), null, FeatureDefinitionLambda(4), singleton))
            module.a(mediaFactory)
            if (createdAtStart) {
                module.b(mediaFactory)
            }
            val factory = Gb.b_2.Factory
            module.a(Ib.a_2(Gb.a_2(root, x_2.a(ImagePickerViewModel::class.java), null, FeatureDefinitionLambda(5), factory)))
            D_2.a
        }
        // Identity on an Int: the value is returned unchanged, and a non-Int argument throws.
        24 -> p1 .run { this as Int; this }
        25 -> p1 .run { this as B.w_2; B.b_2(Ya.l_2.d(3)) }
        26 -> (p1 as SampleImage).id
        27 -> p1 .run { this as B.w_2; B.b_2(Ya.l_2.d(3)) }
        // Any arity above 28, or below 0, lands here and behaves exactly like 25, 27 and 28.
        28 -> p1 .run { this as B.w_2; B.b_2(Ya.l_2.d(3)) }
        else -> p1 .run { this as B.w_2; B.b_2(Ya.l_2.d(3)) }
    }
}
