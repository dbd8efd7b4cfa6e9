/*
 * Runs the start-up sync steps one by one on a ServerFixture: the clothes sync into Room, the
 * sample portraits, the country lookup and the costume catalogue download. Most tests start the
 * server. The one that does not checks that a failed sync leaves stored rows as they were. Remote
 * config values served in a test are cleared before the fixture closes.
 */
package app.repository

import app.bootstrap.IpInfoFetcher
import app.clothes.entity.ClotheEntity
import app.network.api.SuccessResult
import com.calvoza.telrevel.data.remote.network.response.TraditionalCostume
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import server.TelreVelServer
import testing.RemoteConfigFile

/** The sync at start: clothes catalogue, sample portraits and country from the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class StartupSyncTest {
    private val f = ServerFixture()
    private val config = RemoteConfigFile()

    @After
    fun tearDown() {
        config.clear(f.remoteConfig)
        f.close()
        stopKoin()
    }

    /**
     * Builds a Room clothe row with the given id. The last argument becomes isServerData, which
     * decides whether the sync may replace the row.
     */
    private fun row(id: String, server: Boolean) = ClotheEntity(
        1L, 1L, false, id, "file://$id", "file://$id", "img-$id", "upper", "top",
        null, null, null, null, null, null, server,
    )

    @Test
    fun clothesSyncFillsRoomFromTheServerAndReplacesOldServerRows() = runBlocking {
        val server = f.startServer()
        // Stores one stale server row and one user row. After the sync, only the server's ids plus
        // the user's row must remain.
        f.db.clotheDao().upsert(row("gone-from-server", true))
        f.db.clotheDao().upsert(row("users-own", false))

        assertTrue(clothesSync(f.repository))

        val ids = f.db.clotheDao().observeAllClothes().first().map { it.clotheId }
        assertEquals((server.clotheIds() + "users-own").sorted(), ids.sorted())
        val first = f.db.clotheDao().getClotheById(server.clotheIds().first())!!
        assertTrue(first.isServerData)
        // Synced rows point their uri at the server's base URL.
        assertTrue(first.uri.startsWith(server.baseUrl()))
    }

    @Test
    fun clothesSyncLeavesRoomAloneWhenTheServerIsDown() = runBlocking {
        f.db.clotheDao().upsert(row("kept", true))

        // Without a server, the sync reports false and must not clear the server row that is
        // already stored.
        assertEquals(false, clothesSync(f.repository))

        assertEquals(listOf("kept"), f.db.clotheDao().observeAllClothes().first().map { it.clotheId })
    }

    @Test
    fun syncPortraitsStoresTheServersSamplePortraits() = runBlocking {
        f.startServer()

        assertTrue(f.repository.syncPortraits())

        assertEquals("img-model-1", f.db.portraitDao().getPortraitById("model-1")?.imageId)
        assertTrue(f.db.portraitDao().getPortraitById("model-2")!!.isServerData)
    }

    @Test
    fun ipInfoFetcherStoresTheCountryOfTheDevicesIp() = runBlocking {
        f.startServer()
        // Seeds a different country so the assertion only passes if the fetch wrote the server's
        // one.
        f.app.sessionPreferences.saveCountry("XX")

        IpInfoFetcher(f.app).invoke(this)

        assertEquals(TelreVelServer.COUNTRY, f.app.sessionPreferences.countryCode())
    }

    @Test
    fun costumeCatalogueIsDownloadedFromTheConfiguredUrlAndCachedUnderItsVersion() = runBlocking {
        f.startServer()
        // The costume config names the catalogue URL and version "3", and that version appears in
        // the cache file name checked below.
        config.serve(f.remoteConfig, """{"TRADITIONAL_COSTUME_CONFIG": {"url": "https://assets.example/tryon/traditional_costumes.json", "version": "3"}}""")

        val result = f.repository.fetchTraditionalCostumes() as SuccessResult<*>

        assertEquals(listOf("ao-dai", "kimono"), (result.data as List<*>).map { (it as TraditionalCostume).id })
        assertTrue(File(f.app.cacheDir, "traditional_costumes_v3.json").exists())
    }
}
