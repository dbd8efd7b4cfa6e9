/*
 * Runs one editor callback whose five untyped slots are cast to different types depending on kind,
 * so a slot that holds a launcher for one kind holds a state or a callback for another. The kind 0
 * path reads premium status and the enabled flag, and the kind 1 path reads an ObjectErrorState.
 * Kinds 2 and 3 launch repository coroutines in the receiver scope and attach completion handlers.
 * The fallback path either imports the ready preview URI or writes a WebView capture to the cache
 * and passes its content URI on. Callers must place each object in the slot that the branch for
 * their kind casts.
 */
package app.editor2

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.webkit.WebView
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.core.content.FileProvider
import androidx.lifecycle.viewModelScope
import app.action.ActionRunner
import app.clothe.DetectClotheCoroutine
import app.clothe.RepositoryCoroutine
import app.editor.ClotheRepository
import app.media.ImageCategory
import app.media.MediaType
import app.model.ClotheRequest
import app.preview.PreviewImportCoroutine
import app.preview.PreviewReadyState
import app.preview.PreviewUiState
import app.preview.PreviewViewModel
import com.facebook.appevents.i_2
import com.calvoza.telrevel.screen.imagepicker.data.AssetPickerConfig
import com.calvoza.telrevel.screen.imagepicker.data.SelectionType
import com.calvoza.telrevel.screen.premium.PremiumActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream

/**
 * Editor callback whose behaviour is selected by [kind]:
 * 0 runs an action or opens the premium screen, 1 reopens the asset picker after an import error,
 * 2 and 3 launch coroutine work and react to its completion, any other value hands on the
 * previewed image or a screenshot of the WebView.
 */
class EditorAction(
    val receiver: Any?,
    val input: Any?,
    val state: Any?,
    val primary: Any?,
    val secondary: Any?,
    val kind: Int
) : Function0<Unit> {

    /**
     * Places scope in receiver, repository in input, state in state, onDone in primary and
     * onResult in secondary, with kind 3, which is the order the kind 3 branch casts.
     */
    constructor(
        scope: CoroutineScope,
        repository: ClotheRepository,
        onDone: () -> Unit,
        onResult: Function1<*, *>,
        state: MutableState<*>
    ) : this(scope, repository, state, onDone, onResult, 3)

    /**
     * Places the view model in receiver, context in input, the import state in state, the portrait
     * launcher in primary and the clothe launcher in secondary, with kind 1.
     */
    constructor(
        viewModel: PortraitViewModel,
        portraitLauncher: ActivityResultLauncher<Intent>,
        context: Context,
        clotheLauncher: ActivityResultLauncher<Intent>,
        state: MutableState<*>
    ) : this(viewModel, context, state, portraitLauncher, clotheLauncher, 1)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // Only the screenshot path assigns this; it stays null when there is no WebView or the
        // capture throws.
        var uri: Uri? = null
        when (kind) {
            0 -> {
                val editorUiState = (state as MutableState<*>).value as EditorUiState
                // Premium users always go on to the action; others go on only when isEnabled on
                // the primary state is true, and otherwise the premium screen opens with a source
                // tag.
                if (!editorUiState.isPremium && !isEnabled(primary as MutableState<Boolean>)) {
                    val context = input as Context
                    context.startActivity(PremiumActivity.newIntent(context, "max_limit_popup"))
                } else {
                    // The runner is given a setter bound to the action state; the second argument
                    // is always false here.
                    val actionState = secondary as MutableState<*>
                    (receiver as ActionRunner).execute(StateSetter(actionState, 1), false)
                }
            }
            1 -> {
                (receiver as PortraitViewModel).dismissImportError()
                val value = (state as MutableState<*>).value
                val error = value as ObjectErrorState
                val portrait = ImageCategory.PORTRAIT
                val single = SelectionType.Single
                val category = error.category
                val context = input as Context
                // Only PORTRAIT goes to the primary launcher; every other category reopens the
                // clothe picker through the secondary launcher.
                if (category == portrait) {
                    val intent = i_2.v(context, AssetPickerConfig(portrait, MediaType.PHOTO, single, true, true))
                    (primary as ActivityResultLauncher<Intent>).launch(intent)
                } else {
                    val clothe = ImageCategory.CLOTHE
                    val intent = i_2.v(context, AssetPickerConfig(clothe, MediaType.PHOTO, single, true, true))
                    (secondary as ActivityResultLauncher<Intent>).launch(intent)
                }
            }
            2 -> {
                val repository = input as ClotheRepository
                val request = state as ClotheRequest
                val coroutine = DetectClotheCoroutine(repository, request, null)
                // The job runs in the receiver scope, so cancelling that scope also cancels
                // detection.
                val job = (receiver as CoroutineScope).launch(block = coroutine)
                val onDone = primary as () -> Unit
                val onFinished = secondary as () -> Unit
                // invokeOnCompletion fires once when the job ends, whether it completes, fails or
                // is cancelled, so both callbacks reach the handler in each case.
                job.invokeOnCompletion(CompletionHandler(onDone, onFinished, 5))
            }
            3 -> {
                val repository = input as ClotheRepository
                val coroutine = RepositoryCoroutine(repository, null)
                val job = (receiver as CoroutineScope).launch(block = coroutine)
                val onResult = secondary as Function1<*, *>
                val targetState = state as MutableState<*>
                val onDone = primary as () -> Unit
                // The handler also receives the target state and the result callback, so it can
                // write the outcome back after the job ends.
                job.invokeOnCompletion(StateCompletionHandler(onDone, onResult, targetState, 3))
            }
            else -> {
                // The state may hold null or a non-ready state; only a PreviewReadyState with a
                // non-null uri takes the import path.
                val value = (state as MutableState<*>).value as PreviewUiState?
                val ready = if (value is PreviewReadyState) value else null
                val readyUri = ready?.uri
                if (readyUri != null) {
                    val previewViewModel = receiver as PreviewViewModel
                    // Import runs in viewModelScope, so it is cancelled when the view model is
                    // cleared.
                    previewViewModel.viewModelScope.launch(
                        block = PreviewImportCoroutine(previewViewModel, readyUri, null)
                    )
                } else {
                    // The capture fallback does nothing while the WebView state is still null.
                    val webView = (primary as MutableState<*>).value as WebView?
                    if (webView != null) {
                        val context = input as Context
                        try {
                            // The timestamp gives each capture its own file name in the cache
                            // directory.
                            val filename = "temp_webview_screenshot_" + System.currentTimeMillis() + ".png"
                            context.resources.displayMetrics

                            // The bitmap matches the WebView's current size; a zero width or
                            // height makes createBitmap throw, which the catch below absorbs.
                            val bitmap = Bitmap.createBitmap(
                                webView.width, webView.height, Bitmap.Config.ARGB_8888
                            )
                            val canvas = Canvas(bitmap)
                            val scrollX = webView.scrollX
                            val scrollY = webView.scrollY

                            // Save canvas state, translate by the scroll offset, draw, restore
                            canvas.save()
                            // Shifting by minus the scroll offset puts the visible region at the
                            // origin; for example scrollY 300 moves content up 300 px, so the
                            // on-screen part fills the bitmap.
                            canvas.translate(-scrollX.toFloat(), -scrollY.toFloat())
                            webView.draw(canvas)
                            canvas.restore()

                            val dir = context.cacheDir
                            val file = File(dir, filename)
                            // use closes the stream even if compress throws; the quality value has
                            // no effect for lossless PNG.
                            FileOutputStream(file).use { out ->
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                            }

                            // getUriForFile throws if no FileProvider with this authority covers
                            // the cache path, which leaves uri null.
                            uri = FileProvider.getUriForFile(
                                context,
                                context.packageName + ".fileprovider",
                                file
                            )
                        } catch (e: Exception) {
                            // Any capture failure is only printed, and the result callback is then
                            // skipped.
                            e.printStackTrace()
                        }
                        // The secondary callback is invoked only with a URI that was produced
                        // successfully.
                        if (uri != null) {
                            (secondary as (Uri) -> Unit).invoke(uri)
                        }
                    }
                }
            }
        }
    }
}
