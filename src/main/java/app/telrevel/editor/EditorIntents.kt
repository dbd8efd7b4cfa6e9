package app.telrevel.editor

import android.content.Context
import android.content.Intent

/**
 * The intent that opens the editor (`EditorActivity`, declared in the manifest) with its initial
 * state: the editor reads "portrait_id", "clothe_id" and "outfit_id" from its saved state; a null
 * argument is left out. A traditional costume is opened by its id as the clothe.
 */
object EditorIntents {
    const val EDITOR_ACTIVITY = "com.calvoza.telrevel.screen.editor.EditorActivity"

    @JvmStatic
    fun create(context: Context, portraitId: String?, clotheId: String?, outfitId: Long?): Intent =
        Intent().setClassName(context, EDITOR_ACTIVITY).apply {
            portraitId?.let { putExtra("portrait_id", it) }
            clotheId?.let { putExtra("clothe_id", it) }
            outfitId?.let { putExtra("outfit_id", it) }
        }
}
