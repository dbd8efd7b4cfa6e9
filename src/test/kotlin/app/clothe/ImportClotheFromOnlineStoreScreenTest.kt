/*
 * Drives the online-store import screen inside a Compose test activity. The remote config lists
 * two stores whose pages come from a local TelreVelServer, and the recording WebView shadow
 * captures each script the screen evaluates. openScreen must run first in each test: it starts the
 * server on the port of the base_url resource, serves the config, composes the screen and waits
 * for the store list. The tests then act as the page would, posting tap messages to the JsBridge
 * registered as Android. They check the loaded URLs, the shown images, the handed-on temp file and
 * its deletion on leaving.
 */
package app.clothe

import android.webkit.ValueCallback
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.remoteconfig.RemoteConfigManager
import com.calvoza.telrevel.R
import java.net.URI
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.compose.koinViewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWebView
import server.TelreVelServer
import testing.RemoteConfigFile
import testing.findView

/** Keeps every script the app evaluates in a WebView (the plain shadow keeps the last one only). */
@Implements(WebView::class)
class ScriptRecordingWebView : ShadowWebView() {
    /**
     * Each evaluated script with its callback, in call order, so a test can read the first
     * injected script as well as the last.
     */
    val scripts = mutableListOf<Pair<String, ValueCallback<String>?>>()

    @Implementation
    override fun evaluateJavascript(script: String, callback: ValueCallback<String>?) {
        scripts += script to callback
        // Passes the call on to the plain shadow, so its own record of the last script is still
        // kept.
        super.evaluateJavascript(script, callback)
    }
}

/**
 * The online-store import on the app's Koin graph, the stores from the remote config and their
 * pages from the stand-in server. Robolectric's WebView runs no script: the page load callbacks
 * and the page script's bridge calls are made the way the WebView would make them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ScriptRecordingWebView::class], qualifiers = "w400dp-h800dp")
class ImportClotheFromOnlineStoreScreenTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()
    private val config = RemoteConfigFile()
    /**
     * Looked up on each use, because Koin's graph is started with each test's application and
     * stopped in tearDown.
     */
    private val remoteConfig get() = GlobalContext.get().get<RemoteConfigManager>()
    /**
     * Set only by openScreen, hence the isInitialized check in tearDown.
     */
    private lateinit var server: TelreVelServer
    /**
     * Strings the screen hands on through its second callback; left is set by the first callback.
     */
    private val handedOn = mutableListOf<String>()
    private var left = false

    @After
    fun tearDown() {
        config.clear(remoteConfig)
        if (::server.isInitialized) server.stop()
        stopKoin()
    }

    private fun openScreen(): String {
        // The server listens on the port of the app's base_url, so the app's own requests reach
        // it.
        server = TelreVelServer.start(URI(compose.activity.getString(R.string.base_url)).port)
        val base = server.baseUrl()
        config.serve(
            remoteConfig,
            """{"WARDROBE_IMPORT_CONFIG": {"online_store": [
              {"name": "Stand-in shop", "url": "${base}store/shop", "inspect_js": "document.querySelector('img').currentSrc"},
              {"name": "Second shop", "url": "${base}store/second", "inspect_js": ""}]}}""",
        )
        compose.setContent {
            ImportClotheFromOnlineStoreScreen(
                { left = true }, { handedOn += it }, viewModel = koinViewModel(parameters = ParametersFactory("", 0)),
                // Each page load then calls the page clients as a loaded page would.
                onCreated = { Shadow.extract<ShadowWebView>(it).performSuccessfulPageLoadClientCallbacks() },
            )
        }
        // The second store's name appearing shows the config was read and both stores are listed.
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("Second shop")).fetchSemanticsNodes().isNotEmpty() }
        return base
    }

    /**
     * Searches the activity's view tree for the WebView the screen created.
     */
    private fun webView() = compose.activity.window.decorView.findView(WebView::class.java)

    private fun shadow() = Shadow.extract<ScriptRecordingWebView>(webView())

    /** The stand-in page's product images, as the page's script finds them. */
    private fun productImages(base: String) =
        Regex("<img class=\"product-image\" src=\"([^\"]+)\"").findAll(URL("${base}store/shop").readText()).map { it.groupValues[1] }.toList()

    /**
     * listFiles returns null when the directory can't be listed, so orEmpty keeps the result an
     * array.
     */
    private fun tempFiles() = compose.activity.cacheDir.listFiles { f -> f.name.startsWith("temp_") }.orEmpty()

    @Test
    fun theStoresOfTheRemoteConfigAreListedAndTheChosenStoresPageLoads() {
        val base = openScreen()
        compose.onNodeWithText("Stand-in shop").assertExists()
        // The first store's page loads without any tap.
        compose.waitUntil(5_000) { shadow().lastLoadedUrl == "${base}store/shop" }

        compose.onNodeWithText("Second shop").performClick()
        compose.waitUntil(5_000) { shadow().lastLoadedUrl == "${base}store/second" }
    }

    @Test
    fun theStoresScriptIsInjectedAndTheImagesTheBridgeReceivesAreShown() {
        val base = openScreen()
        // Waits for at least two scripts: the first is the store's inspect_js, and the last hooks
        // the page up to the bridge.
        compose.waitUntil(5_000) { shadow().scripts.size >= 2 }
        val inspect = shadow().scripts.first().first
        assertEquals("document.querySelector('img').currentSrc", inspect)
        assertTrue(shadow().scripts.last().first.contains("window.Android.postMessage"))

        // Destructuring needs at least two product images; with fewer, component2 throws.
        val (first, second) = productImages(base)
        // A tap on an overlay image over a product image: the script reports both.
        val tap = """{"type": "tap", "eventInfo": {"clickedElement": {"currentSrc": "$first", "tagName": "IMG"}, "underElement": {"currentSrc": "$second", "tagName": "IMG"}}}"""
        (shadow().getJavascriptInterface("Android") as JsBridge).postMessage(tap)
        // Each shown image carries its source URL as its test tag, and both the clicked and the
        // underlying image are expected.
        compose.waitUntil(5_000) { compose.onAllNodes(hasTestTag(second)).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag(first).assertExists()
        compose.onNodeWithText("Images found: 2. Tap one to import it.").assertExists()
    }

    @Test
    fun aChosenImageIsDownloadedToATempFileHandedOnAndDeletedOnLeaving() {
        val base = openScreen()
        // Waits for the bridge to be registered, or the cast below would fail on null.
        compose.waitUntil(5_000) { shadow().getJavascriptInterface("Android") != null }
        val image = productImages(base).first()
        (shadow().getJavascriptInterface("Android") as JsBridge).postMessage("""{"type": "tap", "eventInfo": {"clickedElement": {"currentSrc": "$image", "tagName": "IMG"}}}""")
        compose.waitUntil(5_000) { compose.onAllNodes(hasTestTag(image)).fetchSemanticsNodes().isNotEmpty() }

        compose.onNodeWithTag(image).performClick()
        // waitUntil alone doesn't run the main looper under Robolectric: the download's result is posted there.
        compose.waitUntil(10_000) { compose.waitForIdle(); handedOn.isNotEmpty() }
        // single() also asserts that the download produced exactly one temp_ file.
        val temp = tempFiles().single()
        // The handed-on string ends with the temp file's name, so the screen passed on that very
        // file.
        assertTrue(handedOn.single().endsWith(temp.name))
        assertTrue(temp.length() > 0)

        compose.onNodeWithContentDescription("Back").performClick()
        // Leaving through Back must delete the temp file; waitForIdle lets that work run on the
        // main looper.
        compose.waitUntil(5_000) { compose.waitForIdle(); tempFiles().isEmpty() }
        assertTrue(left)
    }
}
