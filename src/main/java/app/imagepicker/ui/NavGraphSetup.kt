/*
 * Serves two roles, chosen by caseIndex. With 0, invoke takes a PickerImage, navigates to the
 * detail route for its id and logs a preview-click event. With any other value it takes a
 * NavGraphBuilder and adds eleven destinations, from splash through portrait, each keyed by its
 * route class. Every callback handed to those screens is either a bound reference to the
 * constructor's navController or a NavActions built on it. Both branches return Unit.
 */
package app.imagepicker.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.ComposeNavigatorDestinationBuilder
import androidx.navigation.get
import pelneno.PelneNoRoute
import app.pelneno.navigateToPelneNo
import app.home.HomeRoute
import app.home.PortraitEditorScreen as HomeScreenContent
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
import app.telrevel.ui.logEvent
import app.traditionalcostume.navigateToTraditionalCostumes

/**
 * With caseIndex 0 this is the preview-click handler and takes a PickerImage. Any other index
 * registers the app's top-level destinations on a NavGraphBuilder.
 */
class NavGraphSetup(val navController: NavController, val caseIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // Opens the detail screen of a picked image
                val image = value as PickerImage
                // For an image whose id is 42 the route is "detail?id=42", which matches the
                // "detail?id={id}" pattern AppNavGraph registers. The id text must therefore parse
                // as the Long type that NavLambdas(4) gives that argument.
                val route = "detail?id=${image.id}"
                // navigate runs before logEvent, so if navigation throws, no event is logged.
                navController.navigate(route, null)
                logEvent("IMAGE_PICKER_CLICK_PREVIEW")
            }
            else -> {
                // Any caseIndex other than 0, negative ones included, lands here, and a value that
                // is not a NavGraphBuilder makes this cast throw ClassCastException.
                val navGraphBuilder = value as NavGraphBuilder
                val controller = navController

                // Splash screen
                val onNavigateToOnboarding: () -> Unit = controller::navigateToOnboarding
                // NavActions with 1 navigates to HomeRoute with PopUpToOptions built on
                // SplashRoute, while onboarding is reached through the bound navigateToOnboarding
                // reference instead.
                val onNavigateToHome = NavActions(controller, 1)
                // The content lambda creates a new ActionScreenContent each time it runs and calls
                // it with the AnimatedContentScope receiver and the NavBackStackEntry, so the
                // lambda itself keeps no state between runs.
                val splashContent: NavContent = { ActionScreenContent(2, onNavigateToOnboarding, onNavigateToHome)(this, it) }
                // Each destination is built from the provider's ComposeNavigator and keyed by its
                // route class, then added with destination. Every screen below repeats this pattern.
                val splashDestination = ComposeNavigatorDestinationBuilder(navGraphBuilder.provider[ComposeNavigator::class], SplashRoute::class, emptyMap(), splashContent)
                // A null enter, exit, pop-enter, pop-exit and size transform on a destination
                // leaves Navigation Compose to fall back on the NavHost's own transitions. Every
                // destination below clears the same five properties.
                splashDestination.enterTransition = null
                splashDestination.exitTransition = null
                splashDestination.popEnterTransition = null
                splashDestination.popExitTransition = null
                splashDestination.sizeTransform = null
                // destination builds the NavDestination from the builder at this call, so changing
                // the builder's properties afterwards would not reach the graph.
                navGraphBuilder.destination(splashDestination)

                // Onboarding screen
                val onNext = NavActions(controller, 2)
                // onNext is NavActions with 2, which takes its else branch and navigates to
                // HomeRoute with PopUpToOptions built on OnboardingRoute. Each screen passes
                // ScreenContent a different integer.
                val onboardingContent: NavContent = { ScreenContent(onNext, 7)(this, it) }
                // The provider is read once here and reused for the remaining screens. The splash
                // block read the same navGraphBuilder.provider property directly.
                val provider = navGraphBuilder.provider
                val onboardingDestination = ComposeNavigatorDestinationBuilder(provider[ComposeNavigator::class], OnboardingRoute::class, emptyMap(), onboardingContent)
                onboardingDestination.enterTransition = null
                onboardingDestination.exitTransition = null
                onboardingDestination.popEnterTransition = null
                onboardingDestination.popExitTransition = null
                onboardingDestination.sizeTransform = null
                navGraphBuilder.destination(onboardingDestination)

                // Home screen
                val onSettingClick: () -> Unit = controller::navigateToSetting
                // These are bound references, so each one captures this controller when invoke
                // runs, and the home screen calls them later.
                val onNavigateTraditionalCostumeList: () -> Unit = controller::navigateToTraditionalCostumes
                // navigateToOccasion takes a String and a Boolean, and
                // navigateToImportClotheFromOnlineStore takes a single String, so the home screen
                // must supply those values when it calls them.
                val onNavigateOccasion: (String, Boolean) -> Unit = controller::navigateToOccasion
                val onNavigateToImportFromOnlineStore: (String) -> Unit = controller::navigateToImportClotheFromOnlineStore
                val onNavigateToNewClothes: () -> Unit = controller::navigateToNewClothes
                val onNavigateToPopularClothes: () -> Unit = controller::navigateToPopularClothes
                val onNavigateToPortrait: () -> Unit = controller::navigateToPortrait
                // HomeScreenContent is app.home.PortraitEditorScreen under another name. Its
                // arguments are positional and five of them share the type () -> Unit, so swapping
                // two would still compile but send the user to the wrong screen. The occasion
                // callback comes second, ahead of the costume list.
                val homeContent: NavContent = {
                    HomeScreenContent(
                        onSettingClick,
                        onNavigateOccasion,
                        onNavigateTraditionalCostumeList,
                        onNavigateToImportFromOnlineStore,
                        onNavigateToNewClothes,
                        onNavigateToPopularClothes,
                        onNavigateToPortrait
                    )(this, it)
                }
                // HomeRoute is also the target of both NavActions branches 1 and 2, so leaving
                // splash and onboarding depends on this destination being registered.
                val homeDestination = ComposeNavigatorDestinationBuilder(provider[ComposeNavigator::class], HomeRoute::class, emptyMap(), homeContent)
                homeDestination.enterTransition = null
                homeDestination.exitTransition = null
                homeDestination.popEnterTransition = null
                homeDestination.popExitTransition = null
                homeDestination.sizeTransform = null
                navGraphBuilder.destination(homeDestination)

                // Setting screen
                val settingNavigateUp: () -> Unit = controller::navigateUp
                // navigateUp returns a Boolean, which this () -> Unit reference drops. Each screen
                // from here on that gets only a back action uses the same kind of reference.
                val settingContent: NavContent = { ScreenContent(settingNavigateUp, 8)(this, it) }
                val settingDestination = ComposeNavigatorDestinationBuilder(provider[ComposeNavigator::class], SettingRoute::class, emptyMap(), settingContent)
                settingDestination.enterTransition = null
                settingDestination.exitTransition = null
                settingDestination.popEnterTransition = null
                settingDestination.popExitTransition = null
                settingDestination.sizeTransform = null
                navGraphBuilder.destination(settingDestination)

                // Traditional costumes screen
                val costumesNavigateUp: () -> Unit = controller::navigateUp
                // TraditionalCostumesRoute comes from app.telrevel.ui, while home's costume
                // callback uses navigateToTraditionalCostumes from app.traditionalcostume.
                val costumesContent: NavContent = { ScreenContent(costumesNavigateUp, 4)(this, it) }
                val costumesDestination = ComposeNavigatorDestinationBuilder(provider[ComposeNavigator::class], TraditionalCostumesRoute::class, emptyMap(), costumesContent)
                costumesDestination.enterTransition = null
                costumesDestination.exitTransition = null
                costumesDestination.popEnterTransition = null
                costumesDestination.popExitTransition = null
                costumesDestination.sizeTransform = null
                navGraphBuilder.destination(costumesDestination)

                // Import clothe from online store screen
                val importNavigateUp: () -> Unit = controller::navigateUp
                // navigateToPelneNo takes a String, so the import screen gets both a back action
                // and a forward action through navigateToPelneNo. The PelneNoRoute destination is
                // registered next.
                val onNavigateToCrop: (String) -> Unit = controller::navigateToPelneNo
                // Like splash, this screen uses ActionScreenContent with two callbacks, but it
                // passes 1 as the first argument where splash passes 2.
                val importContent: NavContent = { ActionScreenContent(1, importNavigateUp, onNavigateToCrop)(this, it) }
                val importDestination = ComposeNavigatorDestinationBuilder(provider[ComposeNavigator::class], ImportClotheFromOnlineStoreRoute::class, emptyMap(), importContent)
                importDestination.enterTransition = null
                importDestination.exitTransition = null
                importDestination.popEnterTransition = null
                importDestination.popExitTransition = null
                importDestination.sizeTransform = null
                navGraphBuilder.destination(importDestination)

                // Crop clothe screen
                val cropNavigateUp: () -> Unit = controller::navigateUp
                val cropContent: NavContent = { ScreenContent(cropNavigateUp, 5)(this, it) }
                val cropDestination = ComposeNavigatorDestinationBuilder(provider[ComposeNavigator::class], PelneNoRoute::class, emptyMap(), cropContent)
                cropDestination.enterTransition = null
                cropDestination.exitTransition = null
                cropDestination.popEnterTransition = null
                cropDestination.popExitTransition = null
                cropDestination.sizeTransform = null
                navGraphBuilder.destination(cropDestination)

                // Occasion screen
                val occasionNavigateUp: () -> Unit = controller::navigateUp
                // The occasion, new clothes, popular clothes and portrait screens each receive
                // only a navigateUp callback, while home holds the callbacks that lead forward to
                // them.
                val occasionContent: NavContent = { ScreenContent(occasionNavigateUp, 6)(this, it) }
                val occasionDestination = ComposeNavigatorDestinationBuilder(provider[ComposeNavigator::class], OccasionRoute::class, emptyMap(), occasionContent)
                occasionDestination.enterTransition = null
                occasionDestination.exitTransition = null
                occasionDestination.popEnterTransition = null
                occasionDestination.popExitTransition = null
                occasionDestination.sizeTransform = null
                navGraphBuilder.destination(occasionDestination)

                // New clothes screen
                val newClothesNavigateUp: () -> Unit = controller::navigateUp
                val newClothesContent: NavContent = { ScreenContent(newClothesNavigateUp, 1)(this, it) }
                val newClothesDestination = ComposeNavigatorDestinationBuilder(provider[ComposeNavigator::class], NewClothesRoute::class, emptyMap(), newClothesContent)
                newClothesDestination.enterTransition = null
                newClothesDestination.exitTransition = null
                newClothesDestination.popEnterTransition = null
                newClothesDestination.popExitTransition = null
                newClothesDestination.sizeTransform = null
                navGraphBuilder.destination(newClothesDestination)

                // Popular clothes screen
                val popularNavigateUp: () -> Unit = controller::navigateUp
                val popularContent: NavContent = { ScreenContent(popularNavigateUp, 2)(this, it) }
                val popularDestination = ComposeNavigatorDestinationBuilder(provider[ComposeNavigator::class], PopularClothesRoute::class, emptyMap(), popularContent)
                popularDestination.enterTransition = null
                popularDestination.exitTransition = null
                popularDestination.popEnterTransition = null
                popularDestination.popExitTransition = null
                popularDestination.sizeTransform = null
                navGraphBuilder.destination(popularDestination)

                // Portrait screen
                val portraitNavigateUp: () -> Unit = controller::navigateUp
                val portraitContent: NavContent = { ScreenContent(portraitNavigateUp, 3)(this, it) }
                val portraitDestination = ComposeNavigatorDestinationBuilder(provider[ComposeNavigator::class], PortraitRoute::class, emptyMap(), portraitContent)
                portraitDestination.enterTransition = null
                portraitDestination.exitTransition = null
                portraitDestination.popEnterTransition = null
                portraitDestination.popExitTransition = null
                portraitDestination.sizeTransform = null
                navGraphBuilder.destination(portraitDestination)
            }
        }
        return Unit
    }
}

/** A destination's content, as ComposeNavigatorDestinationBuilder takes it. */
private typealias NavContent = @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
