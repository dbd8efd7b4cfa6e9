/*
 * Loads the filter catalogue with and without a TelreVelServer listening on the app's base URL
 * port. It tells the two sources apart by content: the bundled list has five categories and no
 * jacket, while the server's list includes one.
 */
package app.repository

import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The filter catalogue: the server's (from the remote-config URL), else the bundled asset. */
@RunWith(RobolectricTestRunner::class)
class FilterRepositoryTest {
    private val f = ServerFixture()
    private val filters = FilterRepository(f.app, f.app.apiService, f.remoteConfig)

    @After
    fun tearDown() {
        // Stops the server if a test started one and closes the fixture's Room database.
        f.close()
        stopKoin()
    }

    @Test
    fun filterCatalogueFallsBackToTheBundledAssetWhenTheServerIsDown() = runBlocking {
        // No server is started here, so the fetch must fall back to the asset.
        val filter = filters.fetchFilter()!!

        assertEquals(listOf("t-shirt", "shirt", "trousers", "skirt", "dress"), filter.categories.map { it.id })
        assertEquals("Casual", filter.occasions.first { it.fallback }.name)
    }

    @Test
    fun filterCatalogueComesFromTheServerWhenItAnswers() = runBlocking {
        f.startServer()

        val filter = filters.fetchFilter()!!

        assertTrue("jacket" in filter.categories.map { it.id })
    }
}
