/*
 * Runs EditorActivity against a local TelreVelServer, bound to the port of base_url, with remote
 * config served through RemoteConfigFile. open() turns on the free plan with a daily editor_limit,
 * resets and refreshes DailyLimitManager, stores portrait p1 and two tops whose image ids are
 * "expired", and launches the editor with p1 and top1. vm() reads FittingRoomViewModel out of the
 * activity's ViewModelStore, and generate() taps Try on and waits for a new editedUri.
 * answerPicker answers the last activity started for a result, and tearDown clears the config,
 * stops the server and then Koin.
 */
package com.calvoza.telrevel.screen.editor

import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.ads.AdsConsentManager
import app.ads.AdsManager
import app.clothes.entity.PortraitEntity
import app.editor2.FittingRoomViewModel
import app.editor2.LoadingState
import app.remoteconfig.DailyLimitManager
import app.repository.AppRepository
import app.repository.runningTaskId
import app.session.SessionPreferences
import app.session.getDataStore2
import app.telrevel.editor.EditorIntents
import com.calvoza.telrevel.R
import com.calvoza.telrevel.TelreVelApp
import com.calvoza.telrevel.data.local.room.TelreVelDatabase
import com.calvoza.telrevel.data.model.ClothType
import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.model.Gender
import com.calvoza.telrevel.data.model.SourceType
import com.calvoza.telrevel.screen.premium.PremiumActivity
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.HttpURLConnection
import java.net.URI
import java.net.URL
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import server.TelreVelServer
import testing.RemoteConfigFile
import testing.png

/** The editor against the stand-in server: a photo picked in it, try-on, the daily limit, undo/redo, save. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditorTryOnTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app: TelreVelApp = ApplicationProvider.getApplicationContext()
    /**
     * A getter, so each use asks GlobalContext for the Koin started by the current Application;
     * after stopKoin GlobalContext.get() throws.
     */
    private val koin get() = GlobalContext.get()
    private val config = RemoteConfigFile()
    /**
     * Started when the test instance is built, before open(), on the port of the app's base_url,
     * so the app's requests reach it.
     */
    private val server = TelreVelServer.start(URI(app.getString(R.string.base_url)).port)
    private lateinit var scenario: ActivityScenario<EditorActivity>

    @After
    fun tearDown() {
        config.clear(koin.get())
        server.stop()
        stopKoin()
    }

    /**
     * Image id "expired" for every clothe; the generate test later checks that the portrait's id
     * is no longer "expired" after a try-on.
     */
    private fun clothe(id: String, uri: String) = Clothe(
        id, uri, uri, "expired", ClothType.TOP, SourceType.TOP, false, 1L, 1L, Gender.Unknown, null, null, null, null, null, false,
    )

    /** Free user, [limit] tries a day from remote config; a portrait and two tops saved long before the TTL. */
    private fun open(limit: Int, remote: String = "", garment: Boolean = true) {
        // DAILY_LIMIT_USAGE is a JSON string holding JSON, and remote is spliced in raw, so it
        // must start with a comma; limit 1 serves {"ALLOW_FREE_USER": "true", "DAILY_LIMIT_USAGE":
        // "{\"editor_limit\": 1}"}.
        config.serve(koin.get(), """{"ALLOW_FREE_USER": "true", "DAILY_LIMIT_USAGE": "{\"editor_limit\": $limit}"$remote}""")
        // The pixel lambda returns 0x000000 everywhere, giving the black portrait the save test's
        // badge check relies on.
        val portrait = app.png("p1.png", 640, 800) { _, _ -> 0x000000 }
        runBlocking {
            // The last check time is removed before refreshDailyLimit runs, so the refresh starts
            // from no recorded check and picks up the limit just served.
            getDataStore2(app).edit { it.remove(SessionPreferences.LAST_LIMIT_CHECK_TIME_KEY) }
            koin.get<DailyLimitManager>().refreshDailyLimit()
            koin.get<TelreVelDatabase>().portraitDao().upsert(PortraitEntity("p1", portrait, portrait, true, "expired", false, null, 1L, 1L))
            for ((id, rgb) in listOf("top1" to 0xC02020, "top2" to 0x2040C0)) {
                // With garment on, each 200x240 photo holds a 100x120 block at x 50..149, y
                // 60..179 in its own color over a plain background; with garment off every pixel
                // is background.
                koin.get<AppRepository>().saveClothe(clothe(id, app.png("$id.png", 200, 240) { x, y -> if (garment && x in 50..149 && y in 60..179) rgb else 0xE0E0E0 }))
            }
        }
        // FileProvider keeps its roots per authority for the process; each test has its own data dir.
        androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
            .let { (it.get(null) as MutableMap<*, *>).clear() }
        // Launched only after the data is stored and the FileProvider cache is cleared, so the
        // editor loads p1 and top1 with this test's file roots.
        scenario = ActivityScenario.launch(EditorIntents.create(app, "p1", "top1", null))
        waitForTag("selected_top1")
    }

    /**
     * 30 seconds, because server round trips happen before the tag can appear.
     */
    private fun waitForTag(tag: String) =
        compose.waitUntil(30_000) { compose.onAllNodesWithTag(tag).fetchSemanticsNodes().isNotEmpty() }

    private fun vm(): FittingRoomViewModel {
        lateinit var vm: FittingRoomViewModel
        // onActivity runs the block on the main thread and returns only afterwards, so vm is set
        // before the return; single() throws unless exactly one FittingRoomViewModel exists.
        scenario.onActivity { a -> vm = a.viewModelStore.let { s -> s.keys().map { s.get(it) } }.filterIsInstance<FittingRoomViewModel>().single() }
        return vm
    }

    /** Taps Try on and waits for a new result; returns its url. */
    private fun generate(): String {
        // The previous url is kept so that a second call waits for a different result, not the one
        // already shown; the first call starts from null.
        val before = vm().uiState.value.editedUri
        compose.onNodeWithText("Try on for").performClick()
        compose.waitUntil(40_000) { vm().uiState.value.editedUri.let { it != null && it != before } }
        return vm().uiState.value.editedUri!!
    }

    /** The system photo picker the editor just opened answers with [photo]. */
    private fun answerPicker(photo: String) {
        scenario.onActivity { a ->
            val request = shadowOf(a).nextStartedActivityForResult
            shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.parse(photo)))
        }
    }

    /** Portrait → the Portraits sheet → Gallery; the system picker answers with [photo]. */
    private fun pickPortraitFromGallery(photo: String) {
        // Portrait opens the sheet, Gallery starts the system picker, and only then is there a
        // request to answer.
        compose.onNodeWithTag("editor_portrait").performClick()
        compose.onNodeWithText(app.getString(R.string.editor_gallery)).performClick()
        answerPicker(photo)
    }

    private fun savedPortrait(id: String) = runBlocking { koin.get<TelreVelDatabase>().portraitDao().getPortraitById(id) }

    @Test
    fun aPortraitPickedInTheEditorIsCheckedSavedAndSelected() {
        open(limit = 3)
        val photo = app.png("picked.png", 320, 400) { _, _ -> 0x806040 }
        pickPortraitFromGallery(photo)
        // A gallery portrait's id is its photo uri, so the wait ends once that uri is the selected
        // portrait.
        compose.waitUntil(30_000) { vm().uiState.value.selectedPortrait?.id == photo }
        // An image id starting with img comes back from the server, so the photo was uploaded
        // before it was saved.
        assertTrue(savedPortrait(photo)!!.imageId!!.startsWith("img"))
        compose.onNodeWithTag("editor_pick_error").assertDoesNotExist()
    }

    @Test
    fun aPortraitTheServerRefusesShowsItsDialogAndSavesNothing() {
        open(limit = 3)
        // Under 64 px: the stand-in answers "too small" (error 400003).
        val photo = app.png("tiny.png", 32, 32) { _, _ -> 0x806040 }
        pickPortraitFromGallery(photo)
        waitForTag("editor_pick_error")
        compose.onNodeWithText(app.getString(R.string.error_400003)).assertExists()
        // The refused photo has no row, and the selection is still the p1 the editor opened with.
        assertEquals(null, savedPortrait(photo))
        assertEquals("p1", vm().uiState.value.selectedPortrait?.id)
    }

    @Test
    fun aClothePhotoImportedInTheEditorIsCutOutSavedAndSelected() {
        open(limit = 3)
        val photo = app.png("shirt.png", 200, 240) { x, y -> if (x in 50..149 && y in 60..179) 0x208030 else 0xE0E0E0 }
        compose.onNodeWithTag("editor_add_clothe").performClick()
        compose.onNodeWithText(app.getString(R.string.editor_import_clothe)).performClick()
        answerPicker(photo)
        // The imported clothe gets a new id, so the wait ends as soon as the selection is anything
        // other than top1.
        compose.waitUntil(30_000) { vm().uiState.value.selectedClotheId?.let { it != "top1" } == true }
        val id = vm().uiState.value.selectedClotheId!!
        val saved = runBlocking { koin.get<AppRepository>().getClotheById(id) }!!
        // Cut out: the corner outside the garment's mask is transparent.
        assertEquals(0, Color.alpha(File(Uri.parse(saved.uri).path!!).inputStream().use { BitmapFactory.decodeStream(it) }.getPixel(2, 2)))
        assertEquals(1, vm().uiState.value.selectedTab)
    }

    @Test
    fun generateUploadsExpiredInputsAgainShowsTheResultAndStoresAnOutfit() {
        open(limit = 3)
        val result = generate()
        waitForTag("editor_result")
        // The url is the assertion's message, so a failure prints it; it must point under the
        // server's files/results/.
        assertTrue(result, result.startsWith(server.baseUrl() + "files/results/"))
        runBlocking {
            // single() also proves exactly one outfit was stored for p1, with the result url as
            // its resultUrl.
            assertEquals(result, koin.get<TelreVelDatabase>().outfitDao().getOutfitsByPortraitId("p1").first().single().resultUrl)
            assertNotEquals("expired", koin.get<TelreVelDatabase>().portraitDao().getPortraitById("p1")!!.imageId)
        }
    }

    @Test
    fun atTheLimitTheSecondGenerateOpensTheLimitCardAndCreatesNoTask() {
        // With limit 1 the first generate uses the only try; the second tap must open the limit
        // card without reaching the server, so tasksCreated stays 1.
        open(limit = 1)
        generate()
        compose.onNodeWithText("Try on for").performClick()
        waitForTag("limit_dialog")
        assertEquals(1, server.tasksCreated.get())
        compose.onNodeWithText(app.getString(R.string.tryon_limit_premium)).performClick()
        // The premium action on the limit card starts PremiumActivity.
        assertEquals(PremiumActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun undoThenRedoReturnsToTheSameResult() {
        open(limit = 3)
        val first = generate()
        val second = generate()
        // The top bar's buttons by their own click action: the editor's content is laid over the bar.
        compose.onNodeWithTag("editor_undo").performSemanticsAction(SemanticsActions.OnClick)
        // Undo returns to the first result, and redo goes forward again to the second.
        assertEquals(first, vm().uiState.value.editedUri)
        compose.onNodeWithTag("editor_redo").performSemanticsAction(SemanticsActions.OnClick)
        assertEquals(second, vm().uiState.value.editedUri)
    }

    @Test
    fun saveShowsTheRewardedAdThenWritesAWatermarkedGalleryEntry() {
        // The leading comma joins this key to the JSON that open() builds.
        open(limit = 3, remote = ""","VERSION_ENABLE_ADMOB": "1.1.8"""")
        koin.get<AdsConsentManager>().adsAllowed = true
        // Consent is set and the rewarded ad loaded before saving, so the save can show it.
        koin.get<AdsManager>().rewardedAdsManager.value.loadAd()
        val row = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1)
        // The shadow resolver copies whatever is written to that row's uri into gallery, which is
        // what gets decoded below.
        val gallery = ByteArrayOutputStream().also { shadowOf(app.contentResolver).registerOutputStream(row, it) }
        generate()
        compose.onNodeWithTag("editor_save").performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntil(30_000) { compose.onAllNodesWithTag("saved_share").fetchSemanticsNodes().isNotEmpty() }
        // Ad output is read from ShadowLog under that tag; a line starting with show rewarded
        // proves the ad was shown before the save.
        assertTrue(ShadowLog.getLogsForTag("AdsStandIn").any { it.msg.startsWith("show rewarded") })
        val copy = BitmapFactory.decodeByteArray(gallery.toByteArray(), 0, gallery.size())
        // The badge sits in the bottom-left corner of the black portrait, scaled by width over the screen's.
        val ratio = copy.width.toFloat() / app.resources.displayMetrics.widthPixels
        assertTrue(Color.red(copy.getPixel((60 * ratio).toInt(), (copy.height - 18 * ratio).toInt())) > 100)
        // The top-right corner lies outside the badge, so it keeps the portrait's black and a red
        // value under 20.
        assertTrue(Color.red(copy.getPixel(copy.width - 10, 10)) < 20)
    }

    @Test
    fun aTaskTheServerFailsShowsTheErrorAndStoresNoOutfit() {
        // A photo with nothing on its plain background: the stand-in fails the task.
        open(limit = 3, garment = false)
        compose.onNodeWithText("Try on for").performClick()
        compose.waitUntil(30_000) { compose.onAllNodesWithTag("editor_error").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(app.getString(R.string.something_went_wrong)).assertExists()
        // No editedUri after the failure, and no outfit row for p1.
        assertEquals(null, vm().uiState.value.editedUri)
        runBlocking { assertTrue(koin.get<TelreVelDatabase>().outfitDao().getOutfitsByPortraitId("p1").first().isEmpty()) }
    }

    @Test
    fun leavingWhileGeneratingDeletesTheTask() {
        open(limit = 3)
        compose.onNodeWithText("Try on for").performClick()
        // Progress at 50 or more means a task is running, so runningTaskId is set before the link
        // below is built.
        compose.waitUntil(30_000) { vm().uiState.value.progress >= 50 }
        val task = server.baseUrl() + "api/tryon/v2/tasks/" + koin.get<AppRepository>().runningTaskId
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        compose.onNodeWithText(app.getString(R.string.editor_quit_leave)).performClick()
        // Polls the task's url with a fresh connection each time until the server answers 404,
        // which means the editor deleted the task on leaving.
        compose.waitUntil(10_000) { (URL(task).openConnection() as HttpURLConnection).responseCode == 404 }
        // Leaving also returns the loading state to Idle.
        assertEquals(LoadingState.Idle, vm().loadingState.value)
    }
}
