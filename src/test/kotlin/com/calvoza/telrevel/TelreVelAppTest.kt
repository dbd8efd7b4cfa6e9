/*
 * Checks that the Application Robolectric creates from the manifest is TelreVelApp and that a
 * global Koin context exists afterwards; tearDown stops Koin so the next test's application can
 * start its own.
 */
package com.calvoza.telrevel

import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TelreVelAppTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun manifestApplicationStartsKoin() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        assertTrue(app is TelreVelApp)
        assertNotNull(GlobalContext.getOrNull())
    }
}
