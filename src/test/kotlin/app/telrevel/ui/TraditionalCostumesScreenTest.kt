/*
 * Shows TraditionalCostumesScreen with the costume config pointed at a catalogue and a
 * TelreVelServer running on the base URL port. It then taps from a costume card to its detail
 * sheet and on to the editor. The started intent is read from the activity's recorded intents and
 * must name the editor activity, with the costume's id as clothe_id.
 */
package app.telrevel.ui

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.remoteconfig.RemoteConfigManager
import com.calvoza.telrevel.R
import java.net.URI
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.TelreVelServer
import testing.RemoteConfigFile

/** The costume catalogue from the stand-in server: a costume's sheet opens the editor with it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class TraditionalCostumesScreenTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()
    private val config = RemoteConfigFile()
    /**
     * Looked up from Koin on each use rather than when the test object is built.
     */
    private val remoteConfig get() = GlobalContext.get().get<RemoteConfigManager>()
    private lateinit var server: TelreVelServer

    @After
    fun tearDown() {
        config.clear(remoteConfig)
        server.stop()
        stopKoin()
    }

    @Test
    fun aCostumesDetailSheetOpensTheEditorWithItsId() {
        server = TelreVelServer.start(URI(compose.activity.getString(R.string.base_url)).port)
        // Served before setContent, so the config is in place when the screen is composed.
        config.serve(remoteConfig, """{"TRADITIONAL_COSTUME_CONFIG": {"url": "https://assets.example/tryon/traditional_costumes.json", "version": "1"}}""")

        compose.setContent { TraditionalCostumesScreen({}) }
        // The catalogue appears asynchronously, so this waits up to 5 s for a Kimono node before
        // tapping.
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("Kimono")).fetchSemanticsNodes().isNotEmpty() }
        // hasClickAction picks the tappable card among the nodes with that text.
        compose.onNode(hasClickAction() and hasText("Kimono")).performClick()
        compose.onNodeWithText("Try on this costume").performClick()
        compose.waitForIdle()

        val intent = shadowOf(compose.activity).nextStartedActivity
        assertEquals("com.calvoza.telrevel.screen.editor.EditorActivity", intent.component?.className)
        assertEquals("kimono", intent.getStringExtra("clothe_id"))
    }
}
