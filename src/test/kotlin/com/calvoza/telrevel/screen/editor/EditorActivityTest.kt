/*
 * Opens EditorActivity through EditorIntents.create after open() has saved portrait p1 and clothes
 * top1, top2 and bottom1 through the Koin AppRepository. The Compose UI is then driven by test
 * tags: selected_<id> marks a clothe in the current outfit, and editor_add_clothe opens a menu of
 * menu_<id> entries. The back-dialog test reaches into the activity's ViewModelStore to give
 * FittingRoomViewModel an edited result, so leaving would lose work. tearDown empties
 * FileProvider's static cache and stops Koin, so the next test's fresh data dir and Koin graph are
 * used.
 */
package com.calvoza.telrevel.screen.editor

import android.app.Application
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.editor2.FittingRoomViewModel
import app.remoteconfig.RemoteConfigManager
import app.repository.AppRepository
import app.telrevel.editor.EditorIntents
import com.calvoza.telrevel.data.model.ClothType
import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.model.Gender
import com.calvoza.telrevel.data.model.SourceType
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import testing.RemoteConfigFile

/** The editor opened by its intent with the app's Koin graph and a Room filled here. */
@RunWith(RobolectricTestRunner::class)
class EditorActivityTest {
    /**
     * An empty rule, because ActivityScenario launches the activities; the rule still finds the
     * Compose hierarchy of whatever is showing.
     */
    @get:org.junit.Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() {
        // FileProvider keeps its roots per authority for the process; each test has its own data dir.
        androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
            .let { (it.get(null) as MutableMap<*, *>).clear() }
        // Stopped after every test so the next Application can start its own global Koin context.
        stopKoin()
    }

    /**
     * ClothType.entries[type.ordinal] relies on ClothType and SourceType listing their entries in
     * the same order; reordering either enum changes which clothe type a fixture gets.
     */
    private fun clothe(id: String, type: SourceType) = Clothe(
        id, "file:///$id.png", "file:///$id.png", "img-$id", ClothType.entries[type.ordinal], type, false, 1L, 1L,
        Gender.Unknown, null, null, null, null, null, false,
    )

    /**
     * Data is saved before the launch because the activity looks up p1 and top1 when it starts,
     * and the wait on selected_top1 confirms the intent's clothe has loaded.
     */
    private fun open(): ActivityScenario<EditorActivity> {
        val repo = GlobalContext.get().get<AppRepository>()
        runBlocking {
            repo.savePortrait("p1", "file:///p1.jpg", true, "img-p1")
            listOf(clothe("top1", SourceType.TOP), clothe("top2", SourceType.TOP), clothe("bottom1", SourceType.BOTTOM))
                .forEach { repo.saveClothe(it) }
        }
        val scenario = ActivityScenario.launch<EditorActivity>(EditorIntents.create(app, "p1", "top1", null))
        waitForTag("selected_top1")
        return scenario
    }

    private fun waitForTag(tag: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithTag(tag).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Each step waits for its tag, so a slow menu or a slow selection times out after 10 seconds
     * instead of racing the next click.
     */
    private fun pick(id: String) {
        compose.onNodeWithTag("editor_add_clothe").performClick()
        waitForTag("menu_$id")
        compose.onNodeWithTag("menu_$id").performClick()
        waitForTag("selected_$id")
    }

    @Test
    fun openedWithPortraitAndClotheShowsBothSelected() {
        open()
        compose.onNodeWithContentDescription("file:///p1.jpg").assertExists()
        compose.onNodeWithTag("selected_top1").assertExists()
    }

    @Test
    fun openedWithASamplePortraitOfTheRemoteConfigShowsIt() {
        // p1 is not needed here: the portrait id sample1 exists only in the served
        // DEMO_IMAGES_CONFIG_V3, so the editor has to find it there.
        val config = RemoteConfigFile()
        val remoteConfig = GlobalContext.get().get<RemoteConfigManager>()
        config.serve(remoteConfig, """{"DEMO_IMAGES_CONFIG_V3": {"portraits": [{"id": "sample1", "thumbnail_url": "file:///sample1.jpg",
            "url": "file:///sample1.jpg", "image_id": "img-sample1", "gender": "female"}]}}""")
        try {
            ActivityScenario.launch<EditorActivity>(EditorIntents.create(app, "sample1", null, null))
            // The portrait's content description is its uri, so this node appears only once the
            // sample has loaded.
            compose.waitUntil(10_000) { compose.onAllNodesWithContentDescription("file:///sample1.jpg").fetchSemanticsNodes().isNotEmpty() }
        } finally {
            // In finally so the served config is cleared even when the wait above times out.
            config.clear(remoteConfig)
        }
    }

    @Test
    fun replacingTheTopKeepsTheBottom() {
        open()
        // The order matters: bottom1 is added first, then top2 must take top1's place while
        // bottom1 stays selected.
        pick("bottom1")
        pick("top2")
        compose.onNodeWithTag("selected_bottom1").assertExists()
        compose.onNodeWithTag("selected_top1").assertDoesNotExist()
    }

    @Test
    fun backWithPendingWorkAsksAndStayKeepsTheEditor() {
        val scenario = open()
        scenario.onActivity { activity ->
            val store = activity.viewModelStore
            // single() throws when the store holds no FittingRoomViewModel or more than one.
            val vm = store.keys().map { store.get(it) }.filterIsInstance<FittingRoomViewModel>().single()
            // A set editedUri is the pending work that makes back ask before leaving; waitForIdle
            // below lets the UI recompose with it first.
            vm.uiState.update { it.copy(editedUri = "file:///result.png") }
        }
        compose.waitForIdle()
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        compose.onNodeWithText("Leave the editor?").assertExists()
        compose.onNodeWithText("Stay").performClick()
        compose.onNodeWithText("Leave the editor?").assertDoesNotExist()
        // After Stay the dialog is gone and the activity is not finishing.
        scenario.onActivity { assertFalse(it.isFinishing) }
    }
}
