package app.telrevel.ui

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.remoteconfig.RemoteConfigManager
import com.calvoza.telrevel.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.File
import java.net.URI
import kotlinx.coroutines.runBlocking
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

/** The costume catalogue from the stand-in server: a costume's sheet opens the editor with it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class TraditionalCostumesScreenTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()
    private val config = File.createTempFile("remote-config", ".json")
    private val remoteConfig get() = GlobalContext.get().get<RemoteConfigManager>()
    private lateinit var server: TelreVelServer

    @After
    fun tearDown() {
        // The remote-config stand-in is one per process: leave it empty for the next tests.
        config.writeText("{}")
        runBlocking { remoteConfig.fetchConfig() }
        System.clearProperty(FirebaseRemoteConfig.FILE_PROPERTY)
        config.delete()
        server.stop()
        stopKoin()
    }

    @Test
    fun aCostumesDetailSheetOpensTheEditorWithItsId() {
        server = TelreVelServer.start(URI(compose.activity.getString(R.string.base_url)).port)
        config.writeText("""{"TRADITIONAL_COSTUME_CONFIG": {"url": "https://assets.example/tryon/traditional_costumes.json", "version": "1"}}""")
        System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, config.path)
        runBlocking { remoteConfig.fetchConfig() }

        compose.setContent { TraditionalCostumesScreen({}) }
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("Kimono")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasClickAction() and hasText("Kimono")).performClick()
        compose.onNodeWithText("Try on this costume").performClick()
        compose.waitForIdle()

        val intent = shadowOf(compose.activity).nextStartedActivity
        assertEquals("com.calvoza.telrevel.screen.editor.EditorActivity", intent.component?.className)
        assertEquals("kimono", intent.getStringExtra("clothe_id"))
    }
}
