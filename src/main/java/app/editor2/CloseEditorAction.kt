package app.editor2

import app.telrevel.ui.logEvent
import com.calvoza.telrevel.screen.editor.EditorActivity

/**
 * The editor's exit: what app.editor.ActionDispatcher kind 7 does (finish the activity, log
 * EDITOR_CLICK_BACK). ActionDispatcher, a 29-branch merged class, is not in the build yet.
 */
class CloseEditorAction(private val activity: EditorActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
        logEvent("EDITOR_CLICK_BACK")
    }
}
