/*
 * Hosts the editor screen: onCreate turns on edge-to-edge drawing, sets EditorScreenContent as its
 * Compose content and logs EDITOR_LAUNCH. The view model is built on first use through
 * ViewModelFactory, and the PermissionRequester is created together with the activity itself.
 * Callers build the launching intent with createIntent, which hands its arguments straight to
 * EditorIntents.
 */
package com.calvoza.telrevel.screen.editor

import app.telrevel.ui.logEvent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import app.editor2.EditorScreenContent
import app.editor2.ViewModelFactory
import imagepicker.PermissionRequester
import androidx.compose.runtime.currentComposer
import android.content.Context
import android.content.Intent
import app.telrevel.editor.EditorIntents

class EditorActivity : AppCompatActivity() {

    /**
     * SYNCHRONIZED puts a lock on the first access, so threads racing on it share one instance.
     */
    @JvmField val viewModel = lazy(LazyThreadSafetyMode.SYNCHRONIZED,
        ViewModelFactory(this, 0)
    )

    @JvmField val lifecycleHelper = PermissionRequester(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        setContent { EditorScreenContent(this, 2).invoke(currentComposer, 0) }

        logEvent("EDITOR_LAUNCH")
    }

    companion object {
        /** The editor's intent (EditorIntents builds it): portrait, clothe or outfit to open. */
        @JvmStatic
        fun createIntent(context: Context, portraitId: String?, clotheId: String?, outfitId: Long?): Intent =
            EditorIntents.create(context, portraitId, clotheId, outfitId)
    }
}
