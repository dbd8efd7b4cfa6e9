/*
 * Checks two things about the Koin graph the application starts. First, it can build each view
 * model a screen asks for, given the parameters that screen passes. Second, the repository is one
 * shared instance. The loop resolves each class by its KClass, so a missing definition or a wrong
 * parameter count fails on that entry.
 */
package app.di

import androidx.test.core.app.ApplicationProvider
import app.clothe.ClotheViewModel
import app.home.HomeViewModel
import app.home2.HomeViewModel as SectionedHomeViewModel
import app.clothes.ClotheSorter
import app.occasion.OccasionViewModel
import app.outfit.OutfitViewModel
import app.repository.AppRepository
import app.startup.flow.StartupFlowViewModel
import app.telrevel.ui.CostumeViewModel
import app.telrevel.ui.WardrobeViewModel
import app.ui.common.UserViewModel
import com.calvoza.telrevel.TelreVelApp
import k9.SettingsViewModel
import org.junit.After
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import paywall.PaywallViewModel
import pelneno.PelneNoViewModel

@RunWith(RobolectricTestRunner::class)
class GraphTest {
    @After
    fun tearDown() = stopKoin()

    /** The view models the screens ask Koin for, each with the parameters its screen passes. */
    @Test
    fun theAppsGraphBuildsEveryViewModelOfTheScreens() {
        val app = ApplicationProvider.getApplicationContext<TelreVelApp>()
        val koin = GlobalContext.get()
        // Only OccasionViewModel, ClotheViewModel and PelneNoViewModel take parameters; every
        // other entry resolves with an empty holder.
        val screens: List<Pair<kotlin.reflect.KClass<*>, ParametersHolder>> = listOf(
            HomeViewModel::class to parametersOf(),
            SectionedHomeViewModel::class to parametersOf(),
            UserViewModel::class to parametersOf(),
            PaywallViewModel::class to parametersOf(),
            WardrobeViewModel::class to parametersOf(),
            CostumeViewModel::class to parametersOf(),
            OutfitViewModel::class to parametersOf(),
            OccasionViewModel::class to parametersOf("casual", true),
            StartupFlowViewModel::class to parametersOf(),
            ClotheViewModel::class to parametersOf("https://shop.example/item"),
            PelneNoViewModel::class to parametersOf("file:///data/clothe.png"),
            ClotheSorter::class to parametersOf(),
            SettingsViewModel::class to parametersOf(),
        )
        for ((type, parameters) in screens) {
            // Resolves with no qualifier; the lambda hands Koin the prepared ParametersHolder.
            val viewModel = koin.get<Any>(type, null) { parameters }
            // The returned object must really be of the class asked for, not just any binding
            // found under it.
            assertTrue(type.isInstance(viewModel))
        }
        // The repositories are the graph's singletons, shared by the app and every view model.
        val repository = koin.get<AppRepository>()
        // A second OutfitViewModel from the graph must hold that same repository instance.
        assertSame(repository, koin.get<OutfitViewModel>().repository)
        // The application's apiService is the repository's too, so both use one client.
        assertSame(app.apiService, repository.apiService)
    }
}
