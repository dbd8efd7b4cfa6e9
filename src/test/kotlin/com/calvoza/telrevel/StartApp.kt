/*
 * Starts the app from its manifest under Robolectric and leaves a record of what came up. It
 * resolves the launcher intent, rewriting it when a link is given, and drives the activity through
 * setup. It then pumps the main looper while real threads run, and reads the remaining-tries value
 * from the session DataStore. Finally it walks the decor view with texts, which hands any Compose
 * root to semantics, prints each string and renders the same view into a PNG.
 */
package com.calvoza.telrevel

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import app.session.SessionPreferences
import app.session.dataStore
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import testing.createManifestProviders

/**
 * The README's start command (not a test: surefire runs it only when named with -Dtest=StartApp).
 * Starts the app the way Android does: the Application from the manifest, its content providers,
 * then the launcher activity, with -Dlink=... as the intent's data. Prints what the screen shows and writes
 * target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        println("Application: ${app.javaClass.name}")
        // GlobalContext.getOrNull gives null when no Koin context has been started, so this prints
        // false if creating the Application started none.
        println("Koin started: ${GlobalContext.getOrNull() != null}")
        app.createManifestProviders()
        // getLaunchIntentForPackage returns null when no activity declares the MAIN/LAUNCHER
        // filter, and error then ends the run with an IllegalStateException.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("no launcher activity in the manifest")
        System.getProperty("link")?.takeIf { it.isNotBlank() }?.let {
            launch.action = Intent.ACTION_VIEW
            launch.data = Uri.parse(it)
        }
        // Only ClassNotFoundException is caught, and it prints and returns without failing; a
        // class that is not an Activity makes asSubclass throw ClassCastException instead.
        val activityClass = try {
            Class.forName(launch.component!!.className).asSubclass(android.app.Activity::class.java)
        } catch (e: ClassNotFoundException) {
            println("Launcher activity ${launch.component!!.className} is not in the build yet")
            return
        }
        // setup() moves the activity through create, start, post-create, resume and visible before
        // the looper is pumped.
        val activity = Robolectric.buildActivity(activityClass, launch).setup().get()
        // The start sequence runs on real threads: give it a few seconds to leave the splash.
        repeat(60) {
            // Idling advances the main looper's clock by 100 ms so posts delayed up to that point
            // run, and the sleep gives background threads wall time; 60 rounds make at least six
            // real seconds.
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
            Thread.sleep(100)
        }
        println("Activity: ${activity.javaClass.name}")
        println("Process lifecycle: ${ProcessLifecycleOwner.get().lifecycle.currentState}")
        // first() takes the store's current snapshot; the value prints as null when the key was
        // never written.
        val remaining = runBlocking { app.dataStore.data.first()[SessionPreferences.REMAINING_USAGE_COUNT_KEY] }
        println("Free tries left today: $remaining")
        val root = activity.window.decorView
        println("Screen:")
        texts(root).forEach { println("  $it") }
        // coerceAtLeast(1) keeps createBitmap from throwing on a zero size, as with a decor view
        // that was never laid out; such a view yields a 1x1 image.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory, and outputStream throws
        // FileNotFoundException if target does not exist there.
        val png = File("target/screen.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Wrote ${png.absolutePath}")
    }

    /**
     * The ViewRootForTest case must come before ViewGroup, because the Compose host view is also a
     * ViewGroup and walking its children would find no Compose text.
     */
    private fun texts(view: View): List<String> = when {
        view is ViewRootForTest -> semantics(view.semanticsOwner.unmergedRootSemanticsNode)
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Walks the unmerged tree depth-first: the node's own texts, then its content descriptions,
     * then its children, so a label merged into a button still appears once, from its own node.
     */
    private fun semantics(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            (node.config.getOrNull(SemanticsProperties.ContentDescription) ?: emptyList()) +
            node.children.flatMap { semantics(it) }
}
