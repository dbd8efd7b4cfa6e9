package app.bootstrap

import android.app.Activity
import androidx.datastore.preferences.core.edit
import androidx.startup.InitializationProvider
import java.util.concurrent.TimeUnit
import androidx.test.core.app.ApplicationProvider
import app.session.SessionPreferences
import app.session.getDataStore2
import com.calvoza.telrevel.TelreVelApp
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AppStartTaskTest {
    private val app = ApplicationProvider.getApplicationContext<TelreVelApp>()

    private fun remaining() =
        runBlocking { getDataStore2(app).data.first()[SessionPreferences.REMAINING_USAGE_COUNT_KEY] }

    @After
    fun tearDown() {
        runBlocking {
            getDataStore2(app).edit {
                it.remove(SessionPreferences.REMAINING_USAGE_COUNT_KEY)
                it.remove(SessionPreferences.LAST_LIMIT_CHECK_TIME_KEY)
            }
        }
        stopKoin()
    }

    /** The process start as Android runs it: androidx.startup's provider, then an activity. */
    @Test
    fun processStartRefreshesTheDailyLimit() {
        runBlocking { getDataStore2(app).edit { it[SessionPreferences.REMAINING_USAGE_COUNT_KEY] = -1 } }

        Robolectric.setupContentProvider(InitializationProvider::class.java)
        val activity = Robolectric.buildActivity(Activity::class.java).setup()
        // The refresh runs on the IO dispatcher (its network-time sync may fail and fall back).
        val deadline = System.currentTimeMillis() + 20_000
        while (remaining() == -1 && System.currentTimeMillis() < deadline) ShadowLooper.idleMainLooper()

        assertEquals(app.appStartTask.dailyLimitManager.remoteConfig.getDailyLimitUsage().limit, remaining())

        // Back to a stopped process, so later tests' apps are not started by this one.
        activity.pause().stop().destroy()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }
}
