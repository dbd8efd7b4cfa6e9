package app.imagepicker.ui

import androidx.navigation.NavController
import pelneno.PelneNoRoute
import app.pelneno.navigateToPelneNo
import app.home.HomeRoute
import app.home.HomeScreenContent
import app.imagepicker.data.PickerImage
import app.clothe.ImportClotheFromOnlineStoreRoute
import app.importclothe.navigateToImportClotheFromOnlineStore
import app.navigation.ScreenContent
import app.newclothes.NewClothesRoute
import app.newclothes.navigateToNewClothes
import app.occasion.OccasionRoute
import app.occasion.navigateToOccasion
import app.onboarding.OnboardingRoute
import app.onboarding.navigateToOnboarding
import app.popularclothes.PopularClothesRoute
import app.popularclothes.navigateToPopularClothes
import app.portrait.PortraitRoute
import app.portrait.navigateToPortrait
import app.setting.SettingRoute
import app.setting.navigateToSetting
import app.splash.SplashRoute
import app.telrevel.ui.TraditionalCostumesRoute
import app.traditionalcostume.logEvent
import app.traditionalcostume.navigateToTraditionalCostumes

/**
 * With caseIndex 0 this is the preview-click handler and takes a PickerImage. Any other index
 * registers the app's top-level destinations on a b3.F_2 graph builder.
 */
class NavGraphSetup(val navController: NavController, val caseIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // Opens the detail screen of a picked image
                val image = value as PickerImage
                // Fills the query form matched by "detail?id={id}". For example, id 42 gives
                // "detail?id=42".
                val route = "detail?id=${image.id}"
                navController.navigate(route, null)
                // The event is logged only after navigate returns, so a navigate that throws logs
                // nothing.
                logEvent("IMAGE_PICKER_CLICK_PREVIEW")
            }
            else -> {
                val navGraphBuilder = value as b3.F_2
                val controller = navController

                // Splash screen
                val onNavigateToOnboarding: () -> Unit = controller::navigateToOnboarding
                val onNavigateToHome = NavActions(controller, 1)
                val splashContent = W.a_2(-840295464, ActionScreenContent(2, onNavigateToOnboarding, onNavigateToHome), true)
                // Each destination is built from the provider's c3.i_2 navigator and keyed by its
                // route class, then added with d. Every screen below repeats this pattern.
                val splashDestination = c3.j(navGraphBuilder.h.b(c3.i_2::class.java) as c3.i_2, SplashRoute::class, splashContent)
                // All five fields are set to null for every destination in this graph, so a new
                // screen added here should repeat the same block.
                splashDestination.j = null
                splashDestination.k = null
                splashDestination.l = null
                splashDestination.m = null
                splashDestination.n = null
                navGraphBuilder.d(splashDestination)

                // Onboarding screen
                val onNext = NavActions(controller, 2)
                val onboardingContent = W.a_2(1138571080, ScreenContent(onNext, 7), true)
                // The provider is read once here and reused for the remaining screens. The splash
                // block read the same navGraphBuilder.h field directly.
                val provider = navGraphBuilder.h
                val onboardingDestination = c3.j(provider.b(c3.i_2::class.java) as c3.i_2, OnboardingRoute::class, onboardingContent)
                onboardingDestination.j = null
                onboardingDestination.k = null
                onboardingDestination.l = null
                onboardingDestination.m = null
                onboardingDestination.n = null
                navGraphBuilder.d(onboardingDestination)

                // Home screen
                val onSettingClick: () -> Unit = controller::navigateToSetting
                val onNavigateTraditionalCostumeList: () -> Unit = controller::navigateToTraditionalCostumes
                val onNavigateOccasion: (String, Boolean) -> Unit = controller::navigateToOccasion
                val onNavigateToImportFromOnlineStore: (String) -> Unit = controller::navigateToImportClotheFromOnlineStore
                val onNavigateToNewClothes: () -> Unit = controller::navigateToNewClothes
                val onNavigateToPopularClothes: () -> Unit = controller::navigateToPopularClothes
                val onNavigateToPortrait: () -> Unit = controller::navigateToPortrait
                // Each W.a_2 call in this graph passes its own distinct integer as the first
                // argument, so a copied block needs a new value.
                val homeContent = W.a_2(
                    -374850685,
                    HomeScreenContent(
                        onSettingClick,
                        onNavigateOccasion,
                        onNavigateTraditionalCostumeList,
                        onNavigateToImportFromOnlineStore,
                        onNavigateToNewClothes,
                        onNavigateToPopularClothes,
                        onNavigateToPortrait
                    ),
                    true
                )
                val homeDestination = c3.j(provider.b(c3.i_2::class.java) as c3.i_2, HomeRoute::class, homeContent)
                homeDestination.j = null
                homeDestination.k = null
                homeDestination.l = null
                homeDestination.m = null
                homeDestination.n = null
                navGraphBuilder.d(homeDestination)

                // Setting screen
                val settingNavigateUp: () -> Unit = controller::navigateUp
                val settingContent = W.a_2(73079735, ScreenContent(settingNavigateUp, 8), true)
                val settingDestination = c3.j(provider.b(c3.i_2::class.java) as c3.i_2, SettingRoute::class, settingContent)
                settingDestination.j = null
                settingDestination.k = null
                settingDestination.l = null
                settingDestination.m = null
                settingDestination.n = null
                navGraphBuilder.d(settingDestination)

                // Traditional costumes screen
                val costumesNavigateUp: () -> Unit = controller::navigateUp
                val costumesContent = W.a_2(501829476, ScreenContent(costumesNavigateUp, 4), true)
                val costumesDestination = c3.j(provider.b(c3.i_2::class.java) as c3.i_2, TraditionalCostumesRoute::class, costumesContent)
                costumesDestination.j = null
                costumesDestination.k = null
                costumesDestination.l = null
                costumesDestination.m = null
                costumesDestination.n = null
                navGraphBuilder.d(costumesDestination)

                // Import clothe from online store screen
                val importNavigateUp: () -> Unit = controller::navigateUp
                // Besides navigating up, the import screen can move forward to cropping with a
                // String argument.
                val onNavigateToCrop: (String) -> Unit = controller::navigateToPelneNo
                val importContent = W.a_2(212654019, ActionScreenContent(1, importNavigateUp, onNavigateToCrop), true)
                val importDestination = c3.j(provider.b(c3.i_2::class.java) as c3.i_2, ImportClotheFromOnlineStoreRoute::class, importContent)
                importDestination.j = null
                importDestination.k = null
                importDestination.l = null
                importDestination.m = null
                importDestination.n = null
                navGraphBuilder.d(importDestination)

                // Crop clothe screen
                val cropNavigateUp: () -> Unit = controller::navigateUp
                val cropContent = W.a_2(1693729750, ScreenContent(cropNavigateUp, 5), true)
                val cropDestination = c3.j(provider.b(c3.i_2::class.java) as c3.i_2, PelneNoRoute::class, cropContent)
                cropDestination.j = null
                cropDestination.k = null
                cropDestination.l = null
                cropDestination.m = null
                cropDestination.n = null
                navGraphBuilder.d(cropDestination)

                // Occasion screen
                val occasionNavigateUp: () -> Unit = controller::navigateUp
                val occasionContent = W.a_2(-1574071196, ScreenContent(occasionNavigateUp, 6), true)
                val occasionDestination = c3.j(provider.b(c3.i_2::class.java) as c3.i_2, OccasionRoute::class, occasionContent)
                occasionDestination.j = null
                occasionDestination.k = null
                occasionDestination.l = null
                occasionDestination.m = null
                occasionDestination.n = null
                navGraphBuilder.d(occasionDestination)

                // New clothes screen
                val newClothesNavigateUp: () -> Unit = controller::navigateUp
                val newClothesContent = W.a_2(1033600824, ScreenContent(newClothesNavigateUp, 1), true)
                val newClothesDestination = c3.j(provider.b(c3.i_2::class.java) as c3.i_2, NewClothesRoute::class, newClothesContent)
                newClothesDestination.j = null
                newClothesDestination.k = null
                newClothesDestination.l = null
                newClothesDestination.m = null
                newClothesDestination.n = null
                navGraphBuilder.d(newClothesDestination)

                // Popular clothes screen
                val popularNavigateUp: () -> Unit = controller::navigateUp
                val popularContent = W.a_2(1174783, ScreenContent(popularNavigateUp, 2), true)
                val popularDestination = c3.j(provider.b(c3.i_2::class.java) as c3.i_2, PopularClothesRoute::class, popularContent)
                popularDestination.j = null
                popularDestination.k = null
                popularDestination.l = null
                popularDestination.m = null
                popularDestination.n = null
                navGraphBuilder.d(popularDestination)

                // Portrait screen
                val portraitNavigateUp: () -> Unit = controller::navigateUp
                val portraitContent = W.a_2(-407649394, ScreenContent(portraitNavigateUp, 3), true)
                val portraitDestination = c3.j(provider.b(c3.i_2::class.java) as c3.i_2, PortraitRoute::class, portraitContent)
                portraitDestination.j = null
                portraitDestination.k = null
                portraitDestination.l = null
                portraitDestination.m = null
                portraitDestination.n = null
                navGraphBuilder.d(portraitDestination)
            }
        }
        return Unit
    }
}
