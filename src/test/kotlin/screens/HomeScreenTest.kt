/*
 * Robolectric tests of the home screen's MainScreen composable, run on the app's Koin graph and
 * Room with a local TelreVelServer that is started before each test and stopped after it. The
 * guide flag is written to DataStore before the content is set, and portraits and an outfit are
 * saved through AppRepository. The tests check the sections by test tag and the editor intent
 * after a tap. They also check that adding a portrait leads to the premium intent, and that a
 * dismissed guide stays dismissed for a new view model.
 */
package screens

import android.os.Looper
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.activity.ComponentActivity
import androidx.datastore.preferences.core.edit
import app.home.HomeViewModel
import app.repository.AppRepository
import app.telrevel.editor.EditorIntents
import app.session.SessionPreferences
import app.session.getDataStore2
import com.calvoza.telrevel.R
import com.calvoza.telrevel.screen.premium.PremiumActivity
import java.net.URI
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import paywall.PremiumIntents
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.TelreVelServer

/** The home screen on the app's Koin graph, Room and the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1000dp")
class HomeScreenTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()
    private lateinit var server: TelreVelServer
    /**
     * Resolved from Koin on each use, so it follows the graph the app starts in each test.
     */
    private val repository get() = GlobalContext.get().get<AppRepository>()
    /**
     * Counts calls to the portrait-add callback, so a blocked add stays at 0.
     */
    private var portraitPicks = 0

    @Before
    fun setUp() {
        // The port comes from base_url, so the app's network calls reach this server.
        server = TelreVelServer.start(URI(repository.context.getString(R.string.base_url)).port)
    }

    @After
    fun tearDown() {
        server.stop()
        stopKoin()
    }

    /**
     * true hides the add-portrait guide; false lets it show.
     */
    private fun guideShown(shown: Boolean) = runBlocking {
        getDataStore2(repository.context).edit { it[SessionPreferences.isAddPortraitTooltipShownKey] = shown }
    }

    /**
     * The home screen with the callbacks the home destination (PortraitEditorScreen) gives it; its
     * paywall callback, ActivityNavigationAction kind 3, waits for MainActivity, so the same intent
     * is started here.
     */
    private fun showHome() {
        val activity = compose.activity
        compose.setContent {
            // The callbacks are positional: the first counts portrait picks and the third starts
            // PremiumActivity with source "home_pro_icon"; all the others do nothing.
            ReadTextUtil.MainScreen(
                { portraitPicks++ }, {}, { activity.startActivity(PremiumIntents.createIntent(activity, "home_pro_icon")) }, {},
                { _, _ -> }, {}, {}, {}, {}, {},
            )
        }
    }

    /**
     * Uses the unmerged tree so that tags inside merged nodes are found too.
     */
    private fun shown(tag: String) = compose.onAllNodes(hasTestTag(tag), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

    /**
     * Drains every recorded start until nextStartedActivity returns null, keeping only
     * PremiumActivity sources; the queue is emptied by the call.
     */
    private fun startedSources(): List<String?> = generateSequence { shadowOf(compose.activity).nextStartedActivity }
        .filter { it.component?.className == PremiumActivity::class.java.name }
        .map { it.getStringExtra("source") }.toList()

    @Test
    fun portraitsAndOutfitInRoomShowInTheirSections() {
        guideShown(true)
        runBlocking {
            // The first portrait's returned id is what the outfit is linked to.
            val first = repository.savePortrait("p-1", "file:///p-1.png", true, "img-1")
            repository.savePortrait("p-2", "file:///p-2.png", true, "img-2")
            repository.saveOutfit("file:///result.png", first, arrayListOf())
        }
        showHome()

        // The sections load asynchronously from Room, so the wait lasts until all three tags are
        // shown.
        compose.waitUntil(10_000) { shown("p-1") && shown("p-2") && shown("outfit-1") }
        compose.onNodeWithText("Your portraits").assertExists()
        compose.onNodeWithText("Generated outfits").assertExists()

        // A tap on a portrait opens the editor with it.
        compose.onNodeWithTag("p-2", useUnmergedTree = true).performClick()
        val editor = shadowOf(compose.activity).nextStartedActivity
        // The tapped portrait's id travels as "portrait_id" in the editor intent.
        assertEquals(EditorIntents.EDITOR_ACTIVITY, editor.component?.className)
        assertEquals("p-2", editor.getStringExtra("portrait_id"))
    }

    @Test
    fun freeUserAddingAPortraitIsSentToThePaywallWhenFreeUseIsOff() {
        guideShown(true)
        showHome()

        compose.onNodeWithText("Add your portrait").performClick()
        compose.waitForIdle()

        // The add never reaches the portrait callback; the paywall callback fires instead.
        assertEquals(0, portraitPicks)
        // Filtering by source ignores premium starts from elsewhere while still requiring exactly
        // one from the add.
        assertEquals(listOf("home_pro_icon"), startedSources().filter { it == "home_pro_icon" })
    }

    @Test
    fun guideIsDismissedByATapOutsideAndNotShownAgain() {
        // Stored as not shown, so the guide appears on this start.
        guideShown(false)
        showHome()

        compose.waitUntil(5_000) { shown("spotlight") }
        compose.onNodeWithText("Start with your photo").assertExists()
        // A tap near the top-left corner of the overlay, outside the spotlighted target.
        compose.onNodeWithTag("spotlight").performTouchInput { click(Offset(5f, 5f)) }

        compose.waitUntil(5_000) { !shown("spotlight") }
        // A new home (a new view model) reads the stored flag and never raises the guide.
        val again = GlobalContext.get().get<HomeViewModel>()
        // Twenty rounds of 100 ms looper time plus a short real sleep give the new view model's
        // DataStore read time to finish across threads.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) }
        assertFalse(again.screenState.value.showTooltip)
        assertFalse(shown("spotlight"))
    }
}
