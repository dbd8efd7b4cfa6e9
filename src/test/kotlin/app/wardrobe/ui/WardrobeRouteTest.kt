/*
 * Composes WardrobeRoute on the app's Koin graph, with three clothes saved through AppRepository
 * and a TelreVelServer on the base URL port. It switches to the "Your clothes" tab and waits until
 * the saved clothes appear. Each test then works the chips, the filter sheet or a clothe's menu.
 * It checks which clothes remain by their test tags, and for deletion also in Room.
 */
package app.wardrobe.ui

import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.repository.AppRepository
import com.calvoza.telrevel.R
import com.calvoza.telrevel.data.model.ClothType
import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.model.Gender
import com.calvoza.telrevel.data.model.SourceType
import java.net.URI
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.TelreVelServer

/** The wardrobe as the home page shows it, on the app's Koin graph and the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class WardrobeRouteTest {
    @get:Rule
    val compose = createComposeRule()
    private lateinit var server: TelreVelServer
    private val repository get() = GlobalContext.get().get<AppRepository>()

    /**
     * ClothType is picked by SourceType's ordinal, so this only holds while both enums list their
     * entries in the same order. The season goes in as a one-element set, and featured is the last
     * argument.
     */
    private fun clothe(id: String, type: SourceType, occasion: String, season: String, featured: Boolean = false) = Clothe(
        id, "file:///$id.png", "file:///$id.png", "img-$id", ClothType.entries[type.ordinal], type, false,
        1L, 1L, Gender.Unknown, occasion, null, null, null, setOf(season), featured,
    )

    @Before
    fun setUp() {
        // The server is started before saving and composing, so any call the route makes can reach
        // it.
        server = TelreVelServer.start(URI(repository.context.getString(R.string.base_url)).port)
        runBlocking {
            repository.saveClothe(clothe("shirt-1", SourceType.TOP, "casual", "summer"))
            repository.saveClothe(clothe("jeans-1", SourceType.BOTTOM, "casual", "winter"))
            repository.saveClothe(clothe("dress-1", SourceType.FULL_SET, "party", "summer"))
        }
        compose.setContent { WardrobeRoute({}, {}, {}, { _, _ -> }) }
        // The saved clothes are listed under this tab. Waiting for dress-1 makes sure the list has
        // loaded before any test acts.
        compose.onNodeWithText("Your clothes").performClick()
        compose.waitUntil(5_000) { shown("dress-1") }
    }

    @After
    fun tearDown() {
        server.stop()
        stopKoin()
    }

    /**
     * Searches the unmerged tree, so a tag on a node merged into a clickable parent is still
     * found.
     */
    private fun shown(id: String) = compose.onAllNodes(hasTestTag(id), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
    private fun chip(label: String) = compose.onNode(hasClickAction() and hasText(label))
    /**
     * Keeps the fixed order shirt, jeans, dress, so assertions compare membership in that order
     * rather than in screen order.
     */
    private fun shownIds() = listOf("shirt-1", "jeans-1", "dress-1").filter(::shown)

    @Test
    fun yourClothesAreGroupedByOccasionAndTheTopChipNarrowsThem() {
        compose.onNodeWithText("Casual").assertExists()
        compose.onNodeWithText("Party").assertExists()
        // The chips show counts: All has all three clothes, and Top has only shirt-1.
        chip("All").assert(hasText("3"))
        chip("Top").assert(hasText("1")).performClick()

        compose.waitUntil(5_000) { !shown("dress-1") }
        assertEquals(listOf("shirt-1"), shownIds())
        // No Party text remains once dress-1 is filtered out, so a group with no clothes left is
        // not shown.
        compose.onAllNodes(hasText("Party")).assertCountEquals(0)
        chip("Top").assert(hasText("1"))
    }

    @Test
    fun aFeaturedClotheShowsUnderItsOccasionAndTheFeaturedOne() {
        runBlocking { repository.saveClothe(clothe("coat-1", SourceType.TOP, "work", "winter", featured = true)) }

        // Work is the coat's own occasion; Casual, the catalogue's first featured one, lists it too.
        compose.waitUntil(5_000) { compose.onAllNodes(hasTestTag("coat-1"), useUnmergedTree = true).fetchSemanticsNodes().size == 2 }
        compose.onNodeWithText("Work").assertExists()
        // The original three clothes are still listed alongside the coat.
        assertEquals(listOf("shirt-1", "jeans-1", "dress-1"), shownIds())
    }

    @Test
    fun applyingASeasonFilterLeavesOnlyMatchingClothes() {
        compose.onNode(hasClickAction() and hasContentDescription("Filter")).performClick()
        compose.onNode(hasClickAction() and hasText("Summer", substring = true)).performClick()
        compose.onNodeWithText("Apply").performClick()

        // jeans-1 is the only winter clothe, so it alone drops out.
        compose.waitUntil(5_000) { !shown("jeans-1") }
        assertEquals(listOf("shirt-1", "dress-1"), shownIds())
    }

    @Test
    fun deletingAClotheRemovesItFromRoomAndTheList() {
        // The actions button is found inside jeans-1's tagged node, so the menu belongs to that
        // clothe.
        compose.onNode(hasContentDescription("Clothe actions") and hasAnyAncestor(hasTestTag("jeans-1")), useUnmergedTree = true).performClick()
        compose.onNodeWithText("Delete").performClick()

        compose.waitUntil(5_000) { !shown("jeans-1") }
        // The delete must reach Room, not just the list.
        assertNull(runBlocking { repository.getClotheById("jeans-1") })
        assertEquals(listOf("shirt-1", "dress-1"), shownIds())
    }
}
