/*
 * Maps an action code to one settings or premium action on the given context, and logs an event
 * for codes 3 and above.
 */
package app.editor2

import android.content.Context
import android.content.Intent
import app.telrevel.ui.logEvent
import com.calvoza.telrevel.screen.premium.PremiumActivity

private const val TERM_OF_SERVICE_URL = "https://app.example/term-of-service"
private const val FAQ_URL = "https://app.example/faqs"

class SettingsClickAction(
    private val context: Context,
    private val action: Int
) : () -> Unit {
    override fun invoke() {
        when (action) {
            // Codes 0 and 2 both open the premium screen. They differ only in the source string
            // passed to createIntent.
            0 -> context.startActivity(PremiumActivity.createIntent(context, "max_limit_popup"))

            1 -> openUrl(context, TERM_OF_SERVICE_URL)

            2 -> context.startActivity(PremiumActivity.createIntent(context, "setting_banner_premium"))

            3 -> {
                rateApp(context)
                logEvent("SETTING_CLICK_RATE")
            }

            4 -> {
                shareApp(context)
                logEvent("SETTING_CLICK_SHARE")
            }

            5 -> {
                sendFeedback(context)
                logEvent("SETTING_CLICK_FEEDBACK")
            }

            6 -> {
                // Any failure to start the system locale settings is caught and dropped, and the
                // event is still logged afterwards.
                runCatching {
                    context.startActivity(Intent("android.settings.LOCALE_SETTINGS"))
                }
                logEvent("SETTING_CLICK_LANGUAGE")
            }

            7 -> {
                openUrl(context, FAQ_URL)
                logEvent("SETTING_CLICK_FAQ")
            }

            else -> {
                openUrl(context, TERM_OF_SERVICE_URL)
                logEvent("SETTING_CLICK_TERM")
            }
        }
    }
}
