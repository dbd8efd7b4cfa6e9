package com.calvoza.telrevel.screen

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.deeplink.DeepLinkManager
import app.deeplink.NoDeepLink
import app.deeplink.OpenImageDeepLink
import app.remoteconfig.RemoteConfigManager
import app.repository.AppRepository
import app.session.SessionPreferences
import app.session.dataStore
import com.calvoza.telrevel.R
import com.calvoza.telrevel.TelreVelApp
import com.calvoza.telrevel.screen.editor.EditorActivity
import com.calvoza.telrevel.screen.imagepicker.ui.SingleTaskAssetPickerActivity
import com.calvoza.telrevel.screen.premium.PremiumActivity
import imagepicker.PermissionRequester
import java.net.URI
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import server.TelreVelServer
import testing.RemoteConfigFile
import testing.png
import testing.createManifestProviders

/** The whole app from its launcher: MainActivity, the start sequence, the graph, onboarding and home. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1000dp")
class LauncherTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val app = ApplicationProvider.getApplicationContext<TelreVelApp>()
    private lateinit var server: TelreVelServer
    private var scenario: ActivityScenario<MainActivity>? = null
    private val config = RemoteConfigFile()

    @Before
    fun setUp() {
        server = TelreVelServer.start(URI(app.getString(R.string.base_url)).port)
        app.createManifestProviders()
    }

    @After
    fun tearDown() {
        // Lets the session-store writes still queued on the main thread finish (the store
        // outlives the test, and a write cut off here would block the next test's).
        repeat(100) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }
        scenario?.close()
        config.clear(GlobalContext.get().get<RemoteConfigManager>())
        server.stop()
        stopKoin()
    }

    /** A later session, past the home coach mark (it would cover the taps below when it shows). */
    private fun laterSession() = runBlocking {
        app.dataStore.edit {
            it[SessionPreferences.sessionCounterKey] = 1L
            it[SessionPreferences.isAddPortraitTooltipShownKey] = true
        }
    }

    private fun launch() {
        scenario = ActivityScenario.launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
    }

    private fun waitForText(text: String) =
        compose.waitUntil(30_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun text(id: Int) = app.getString(id)

    @Test
    fun firstLaunchShowsOnboardingAndFinishingItShowsHome() {
        // The session store outlives a test in this process: start from a first session.
        runBlocking { app.dataStore.edit { it.remove(SessionPreferences.sessionCounterKey) } }
        launch()
        waitForText(text(R.string.onboarding_1_headline))
        compose.onNodeWithText(text(R.string.onboarding_next)).performClick()
        waitForText(text(R.string.onboarding_2_headline))
        compose.onNodeWithText(text(R.string.onboarding_next)).performClick()
        waitForText(text(R.string.onboarding_3_headline))
        compose.onNodeWithText(text(R.string.onboarding_start)).performClick()

        waitForText(text(R.string.home_tab_wardrobe))
        // Back from home leaves the app instead of returning to onboarding.
        scenario!!.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        compose.waitForIdle()
        assertEquals(0, compose.onAllNodesWithText(text(R.string.onboarding_start)).fetchSemanticsNodes().size)
    }

    @Test
    fun laterLaunchGoesHomeThroughWardrobeSettingsAndThePaywall() {
        laterSession()
        launch()
        waitForText(text(R.string.home_tab_wardrobe))
        assertEquals(0, compose.onAllNodesWithText(text(R.string.onboarding_1_headline)).fetchSemanticsNodes().size)

        compose.onNodeWithText(text(R.string.home_tab_wardrobe)).performClick()
        waitForText(text(R.string.our_clothe))
        // The first occasion's "See all" (after the costumes') opens that occasion's screen.
        waitForText("Work")
        compose.onAllNodesWithText(text(R.string.see_all))[1].performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithContentDescription(text(R.string.navigate_up)).fetchSemanticsNodes().isNotEmpty() }
        waitForText("Work")
        scenario!!.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        compose.waitUntil(10_000) { compose.onAllNodesWithContentDescription(text(R.string.navigate_up)).fetchSemanticsNodes().isEmpty() }
        waitForText(text(R.string.home_tab_home))
        compose.onNodeWithText(text(R.string.home_tab_home)).performClick()
        compose.onNodeWithContentDescription(text(R.string.home_settings)).performClick()
        waitForText(text(R.string.setting_rate))
        scenario!!.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        waitForText(text(R.string.home_tab_wardrobe))
        assertEquals(0, compose.onAllNodesWithText(text(R.string.setting_rate)).fetchSemanticsNodes().size)

        compose.onNodeWithContentDescription(text(R.string.home_premium)).performClick()
        compose.waitForIdle()
        assertEquals(PremiumActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    /**
     * Text is measured for real (native graphics), so the banner has the width it has on a phone; in
     * this shorter window home's "Add your portrait" ends where the banner would lie over it.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w400dp-h800dp")
    fun onTheFreePlanTheBannerLeavesTheTabsControlsToTouch() {
        config.serve(GlobalContext.get().get(), """{"ALLOW_FREE_USER": "true"}""")
        laterSession()
        launch()
        waitForText(text(R.string.home_free_banner))
        compose.onNodeWithContentDescription(text(R.string.home_settings)).performClick()
        waitForText(text(R.string.setting_rate))
        scenario!!.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        waitForText(text(R.string.home_tab_wardrobe))
        compose.onNodeWithContentDescription(text(R.string.home_premium)).performClick()
        compose.waitForIdle()
        assertEquals(PremiumActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        // With the photos readable, the touch goes straight to the picker.
        shadowOf(app).grantPermissions(*PermissionRequester.getRequiredPermissions().toTypedArray())
        compose.onNodeWithText(text(R.string.home_add_portrait)).performClick()
        compose.waitForIdle()
        assertEquals(SingleTaskAssetPickerActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)

        compose.onNodeWithText(text(R.string.home_tab_wardrobe)).performClick()
        waitForText(text(R.string.wardrobe_add))
        // The menu adds its "Add clothe" to the one an empty wardrobe may show.
        val addClothe = { compose.onAllNodesWithText(text(R.string.wardrobe_add_clothe)).fetchSemanticsNodes().size }
        val before = addClothe()
        compose.onNodeWithText(text(R.string.wardrobe_add)).performClick()
        compose.waitUntil(10_000) { addClothe() > before }
    }

    /** The launcher started with telrevel://open-image for [photo] (encoded twice, as the app decodes it twice) and [dataId]; the link is recorded. */
    private fun launchWithLink(photo: String, dataId: String): ActivityController<MainActivity> {
        laterSession()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.setAction(Intent.ACTION_VIEW)
            .setData(Uri.parse("telrevel://open-image?image_id=${Uri.encode(Uri.encode(photo))}&data_id=$dataId"))
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        assertEquals(OpenImageDeepLink(photo, dataId), links().state.value)
        return controller
    }

    private fun links() = GlobalContext.get().get<DeepLinkManager>()

    @Test
    fun anOpenImageLinkUploadsItsPhotoAsAPortraitAndOpensTheEditorWithItsClothe() {
        val photo = app.png("linked.png", 320, 320)
        val controller = launchWithLink(photo, "clothe-1")
        // The home's effect that starts the editor runs as the composition settles.
        compose.waitUntil(30_000) { compose.waitForIdle(); shadowOf(app).peekNextStartedActivity() != null }
        val editor = shadowOf(app).nextStartedActivity
        assertEquals(EditorActivity::class.java.name, editor.component!!.className)
        assertEquals("clothe-1", editor.getStringExtra("clothe_id"))
        val portrait = runBlocking { GlobalContext.get().get<AppRepository>().getPortraitById(editor.getStringExtra("portrait_id")!!) }
        assertTrue(portrait!!.imageId!!.startsWith("img"))
        assertEquals(NoDeepLink, links().state.value)
        controller.pause().stop().destroy()
    }

    @Test
    fun aLinkedPhotoTheServerRefusesShowsTheWarningAndALinkWithoutDataIdClearsIt() {
        // Under 64 px: the stand-in answers "too small" (error 400003).
        val controller = launchWithLink(app.png("tiny.png", 32, 32), "clothe-1")
        waitForText(text(R.string.error_400003))
        assertEquals(null, shadowOf(app).nextStartedActivity)

        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("telrevel://open-image?image_id=x")))
        assertEquals(NoDeepLink, links().state.value)
        controller.pause().stop().destroy()
    }
}
