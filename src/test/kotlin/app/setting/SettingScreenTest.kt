/*
 * Renders SettingScreen in a ComponentActivity, taps each row by its label and reads back the
 * intent that tap started from Robolectric's record of started activities. Each read consumes one
 * recorded intent. The rows are therefore checked in sequence, and each assertion sees only its
 * own tap's intent.
 */
package app.setting

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.calvoza.telrevel.screen.premium.PremiumActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The settings screen's rows and banner fire the intents SettingsClickAction builds. */
@RunWith(RobolectricTestRunner::class)
class SettingScreenTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    @After
    fun tearDown() = stopKoin()

    /**
     * Scrolls the row into view before clicking, since lower rows may be off screen. It then waits
     * for idle so the click handler has run before the started intent is read.
     */
    private fun tap(label: String): Intent {
        compose.onNodeWithText(label).performScrollTo().performClick()
        compose.waitForIdle()
        return shadowOf(compose.activity).nextStartedActivity
    }

    @Test
    fun settingActionsFireTheirIntents() {
        compose.setContent { SettingScreen(onNavigateUp = {}) }
        val pkg = compose.activity.packageName

        // The source extra names the settings banner as the entry point to the premium screen.
        val premium = tap("Go Premium")
        assertEquals(PremiumActivity::class.java.name, premium.component?.className)
        assertEquals("setting_banner_premium", premium.getStringExtra("source"))

        val rate = tap("Rate the app")
        assertEquals(Intent.ACTION_VIEW, rate.action)
        assertEquals("https://play.google.com/store/apps/details?id=$pkg", rate.dataString)

        val share = tap("Share the app")
        // Sharing is wrapped in a chooser. The SEND intent inside it carries text ending with the
        // store link for this package.
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        val send = share.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(true, send.getStringExtra(Intent.EXTRA_TEXT)?.endsWith("details?id=$pkg"))

        val feedback = tap("Send feedback")
        assertEquals(Intent.ACTION_SENDTO, feedback.action)
        assertEquals("mailto:support@app.example", feedback.dataString)

        // Language opens the system locale settings rather than an in-app screen.
        assertEquals("android.settings.LOCALE_SETTINGS", tap("Language").action)
        assertEquals("https://app.example/faqs", tap("FAQ").dataString)
        assertEquals("https://app.example/term-of-service", tap("Terms of service").dataString)
    }
}
