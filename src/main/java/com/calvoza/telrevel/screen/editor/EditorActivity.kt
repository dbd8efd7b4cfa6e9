package com.calvoza.telrevel.screen.editor

import analytics.logEvent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import app.editor2.EditorScreenContent
import app.editor2.ViewModelFactory
import imagepicker.PermissionRequester

class EditorActivity : AppCompatActivity() {

    private val viewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ViewModelFactory(this)
    }

    private val lifecycleHelper = PermissionRequester(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Edge-to-edge is enabled before setContent, so the content is laid out behind the system
        // bars from its first frame.
        enableEdgeToEdge()

        setContent { EditorScreenContent(null, null) }

        // Runs on every onCreate, so a recreated activity, for example after rotation, logs the
        // launch again.
        logEvent("EDITOR_LAUNCH")
    }
}
