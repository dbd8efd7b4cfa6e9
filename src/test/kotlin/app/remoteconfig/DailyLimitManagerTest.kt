/*
 * Drives DailyLimitManager.refreshDailyLimit over a session DataStore whose counter and last-check
 * time each test seeds directly, then reads both keys back. The manager's clock wraps a TestClock
 * whose network time the test moves between calls, so a day change can be staged without touching
 * the device clock. The stored refreshing flag is a third input. Teardown clears all three keys so
 * each test starts from an empty store.
 */
package app.remoteconfig

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.session.SessionPreferences
import app.session.getDataStore2
import app.time.AppClock
import com.lyft.kronos.KronosClock
import com.lyft.kronos.KronosTime
import java.util.Calendar
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DailyLimitManagerTest {
    /** Network time the test sets; null is "no NTP time yet". */
    private class TestClock(var ntp: Long?) : KronosClock {
        override fun getCurrentNtpTimeMs() = ntp
        override fun getCurrentTimeMs() = ntp ?: System.currentTimeMillis()
        override fun getCurrentTime() = KronosTime(getCurrentTimeMs(), null)
        override fun getElapsedTimeMs() = 0L
        override fun sync() = false
        override fun syncInBackground() {}
        override fun shutdown() {}
    }

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val session = SessionPreferences(context)
    private val clock = TestClock(null)
    /**
     * The manager reads its limit from a RemoteConfigManager on the same session, and the tests
     * use that same limit as the expected value after a reset.
     */
    private val manager = DailyLimitManager(AppClock(clock), session, RemoteConfigManager(session))

    /**
     * Gives the millis for hour:00 on the given day of a fixed month, in the device's default
     * zone. at(10, 23) and at(11, 0) are one hour apart but fall on different calendar days.
     */
    private fun at(day: Int, hour: Int) = Calendar.getInstance().apply {
        set(2025, Calendar.MARCH, day, hour, 0, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    private fun store(remaining: Int, lastCheck: Long) = runBlocking {
        getDataStore2(context).edit {
            it[SessionPreferences.REMAINING_USAGE_COUNT_KEY] = remaining
            it[SessionPreferences.LAST_LIMIT_CHECK_TIME_KEY] = lastCheck
        }
    }

    private fun remaining() = runBlocking { getDataStore2(context).data.first()[SessionPreferences.REMAINING_USAGE_COUNT_KEY] }
    private fun lastCheck() = runBlocking { getDataStore2(context).data.first()[SessionPreferences.LAST_LIMIT_CHECK_TIME_KEY] }

    @After
    fun tearDown() {
        // Removes the keys the tests write, so a leftover counter, time or refreshing flag does
        // not change the next test's starting state. stopKoin closes the global Koin context
        // between tests.
        runBlocking {
            getDataStore2(context).edit {
                it.remove(SessionPreferences.REMAINING_USAGE_COUNT_KEY)
                it.remove(SessionPreferences.LAST_LIMIT_CHECK_TIME_KEY)
                it.remove(SessionPreferences.DAILY_LIMIT_REFRESHING_KEY)
            }
        }
        stopKoin()
    }

    @Test
    fun counterKeptWithinTheDayAndResetOnNewDayByNetworkTime() {
        store(remaining = 2, lastCheck = at(10, 9))

        // 23:00 is the same day as the stored 09:00 check, so the counter of 2 is left as it is.
        clock.ntp = at(10, 23)
        runBlocking { manager.refreshDailyLimit() }
        assertEquals(2, remaining())

        // Midnight starts day 11, so the counter goes back to the configured limit and the check
        // time becomes this network time.
        clock.ntp = at(11, 0)
        runBlocking { manager.refreshDailyLimit() }
        assertEquals(manager.remoteConfig.getDailyLimitUsage().limit, remaining())
        assertEquals(at(11, 0), lastCheck())
    }

    @Test
    fun withoutNetworkTimeTheDeviceClockDecides() {
        // No network time is set, so the stored check from two days back (172,800,000 ms earlier)
        // is judged against the device clock.
        store(remaining = -1, lastCheck = System.currentTimeMillis() - 2 * 24 * 3600_000L)
        val before = System.currentTimeMillis()

        runBlocking { manager.refreshDailyLimit() }

        assertEquals(manager.remoteConfig.getDailyLimitUsage().limit, remaining())
        // before is read ahead of the refresh, so a stored time at or after it can only come from
        // the device clock at refresh time.
        assertTrue(lastCheck()!! >= before)
    }

    @Test
    fun noRefreshWhileTheRefreshingFlagIsSet() {
        store(remaining = -1, lastCheck = at(10, 9))
        // The refreshing flag is set while two days pass on the network clock, and the counter of
        // -1 must stay as it is.
        runBlocking { getDataStore2(context).edit { it[SessionPreferences.DAILY_LIMIT_REFRESHING_KEY] = true } }
        clock.ntp = at(12, 9)

        runBlocking { manager.refreshDailyLimit() }

        assertEquals(-1, remaining())
    }
}
