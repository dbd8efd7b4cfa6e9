/*
 * Saves two clothes through the real repository, one casual and one party. It then shows the
 * casual occasion screen and expects only the casual one. The absence check runs only after
 * shirt-1 appears, so it can't pass just because the list has not loaded yet.
 */
package app.occasion

import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import app.repository.AppRepository
import com.calvoza.telrevel.data.model.ClothType
import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.model.Gender
import com.calvoza.telrevel.data.model.SourceType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The occasion screen on the app's Koin graph: the user's clothes of that occasion only. */
@RunWith(RobolectricTestRunner::class)
class OccasionScreenTest {
    @get:Rule
    val compose = createComposeRule()

    @After
    fun tearDown() = stopKoin()

    /**
     * Only the id and the occasion vary; both image URIs and the image name are derived from the
     * id.
     */
    private fun clothe(id: String, occasion: String) = Clothe(
        id, "file:///$id.png", "file:///$id.png", "img-$id", ClothType.TOP, SourceType.TOP, false,
        1L, 1L, Gender.Unknown, occasion, null, null, null, null, false,
    )

    /**
     * Searches the unmerged tree, where a tag inside a merged node can still be found.
     */
    private fun shown(id: String) = compose.onAllNodes(hasTestTag(id), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun showsTheUsersClothesOfTheOccasionOnly() {
        val repository = GlobalContext.get().get<AppRepository>()
        runBlocking {
            repository.saveClothe(clothe("shirt-1", "casual"))
            repository.saveClothe(clothe("dress-1", "party"))
        }
        compose.setContent { OccasionScreen(OccasionRoute("casual", false)) {} }

        compose.waitUntil(5_000) { shown("shirt-1") }
        compose.onNodeWithText("Casual").assertExists()
        assertTrue(!shown("dress-1"))
    }
}
