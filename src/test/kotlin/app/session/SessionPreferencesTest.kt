/*
 * Checks that the premium flag written through one SessionPreferences is read from the DataStore
 * by another. It uses a fresh instance at each step, so nothing is carried in memory. Teardown
 * removes the key so later tests start as free users.
 */
package app.session

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SessionPreferencesTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @After
    fun tearDown() {
        runBlocking { context.dataStore.edit { it.remove(SessionPreferences.isProUserKey) } }
        stopKoin()
    }

    @Test
    fun premiumFlagWrittenIsReadBackByANewInstance() = runBlocking {
        // Reads false before the write, so the later true can only come from setPremium.
        assertFalse(SessionPreferences(context).isPremium())

        SessionPreferences(context).setPremium(true)

        val reread = SessionPreferences(context)
        assertTrue(reread.isPremium())
        // The flag that turns AdMob off.
        assertTrue(reread.isSessionActive())
    }
}
