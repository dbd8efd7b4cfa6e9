/*
 * Opens the single-task asset picker screen to choose one photo of the given category, passing its
 * settings in the intent's "config" extra.
 */
package app.imagepicker.ui

import android.content.Context
import android.content.Intent
import com.calvoza.telrevel.screen.imagepicker.data.AssetPickerConfig
import com.calvoza.telrevel.screen.imagepicker.data.SelectionType
import com.calvoza.telrevel.screen.imagepicker.ui.SingleTaskAssetPickerActivity
import app.media.ImageCategory
import app.media.MediaType

object AssetPickerLauncher {
    fun launchPicker(context: Context, objectType: ImageCategory) {
        // The flags true and false are positional, so their meaning is set by the order of
        // AssetPickerConfig's parameters.
        val config = AssetPickerConfig(objectType, MediaType.PHOTO, SelectionType.Single, true, false)
        Intent(context, SingleTaskAssetPickerActivity::class.java).let { intent -> 
            intent.putExtra("config", config)
            context.startActivity(intent)
        }
    }
}
