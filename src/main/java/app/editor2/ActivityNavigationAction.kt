/*
 * Runs one of four navigation actions, chosen by caseIndex when the object is built. Index 0 opens
 * the portrait asset picker and then finishes the current activity. Index 1 starts MainActivity
 * with fixed intent flags. Index 2 and any other index open the premium screen, passing a
 * different source string each. Every branch does nothing when activity is null.
 */
package app.editor2

import android.app.Activity
import android.content.Intent
import com.calvoza.telrevel.screen.MainActivity
import app.imagepicker.ui.AssetPickerLauncher
import app.media.ImageCategory
import paywall.PremiumIntents

class ActivityNavigationAction(
    private val activity : Activity?,
    private val caseIndex : Int,
) : () -> Unit {
    override fun invoke() {
        when (caseIndex) {
            0 -> {
                if (activity != null) {
                    AssetPickerLauncher.launchPicker(activity, ImageCategory.PORTRAIT)
                    // finish is called after launchPicker, so the picker is started from this
                    // activity before the activity closes.
                    activity.finish()
                }

                return
            }

            1 -> {
                if (activity != null) {
                    val intent = Intent(activity, MainActivity::class.java)
                    intent.flags = 0x24000000
                    activity.startActivity(intent)
                }

                return
            }

            2 -> {
                if (activity != null) {
                    val intent = PremiumIntents.createIntent(activity, "save_popup")
                    activity.startActivity(intent)
                }

                return
            }

            else -> {
                // Every index other than 0, 1 or 2 lands here, including negative values.
                if (activity != null) {
                    val intent = PremiumIntents.createIntent(activity, "home_pro_icon")
                    activity.startActivity(intent)
                }

                return
            }
        }
    }
}
