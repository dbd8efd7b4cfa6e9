package app.startup.flow

import android.app.Activity
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.ads.AppOpenAdsManager
import app.repository.AppRepository
import app.session.SessionPreferences
import app.session.dataStore
import com.calvoza.telrevel.R
import com.calvoza.telrevel.TelreVelApp
import java.net.URI
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import server.TelreVelServer

/** The start sequence as the app runs it over its first activity, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class StartupTest {
    private val app = ApplicationProvider.getApplicationContext<TelreVelApp>()
    private var server: TelreVelServer? = null

    @After
    fun tearDown() {
        // Lets the start's last session-store writes (their edits run on the main thread) finish:
        // the store outlives the test, and a write cut off here would block the next test's.
        repeat(100) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }
        server?.stop()
        stopKoin()
    }

    private fun until(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    private fun startApp(): Activity {
        // The launcher's start (its activity, MainActivity, is not in the build yet).
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(Activity::class.java, launch).setup().get()
        until { app.startup.state.value != StartupState.Loading }
        return activity
    }

    @Test
    fun startupSyncsAndReachesReady() {
        val server = TelreVelServer.start(URI(app.getString(R.string.base_url)).port).also { server = it }

        val activity = startApp()

        assertEquals(StartupState.Ready, app.startup.state.value)
        // The catalogue sync started with it fills Room from the server.
        val repository = GlobalContext.get().get<AppRepository>()
        fun synced() = runBlocking { repository.observeClothes().first().map { it.id }.sorted() }
        until { synced() == server.clotheIds().sorted() }
        assertEquals(server.clotheIds().sorted(), synced())
        // The app-open ads manager follows the activities from the start on.
        assertSame(activity, GlobalContext.get().get<AppOpenAdsManager>().currentActivity)
    }

    @Test
    fun startupBlocksWhenTheSessionFlagIsSet() {
        runBlocking { app.dataStore.edit { it[SessionPreferences.sessionFlagKey] = 1L } }

        startApp()

        assertEquals(StartupState.Blocked, app.startup.state.value)
        runBlocking { app.dataStore.edit { it.remove(SessionPreferences.sessionFlagKey) } }
    }
}
