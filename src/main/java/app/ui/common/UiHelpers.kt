/*
 * Collects shared UI helpers: loading Lottie animations, binary search over text lines, lenient
 * string formatting, back-press handling, preset dialogs and a costume carousel. To load an
 * animation, rememberLottieComposition first calls getCachedComposition to start the task early,
 * then fetchLottieComposition suspends on that task's listeners and loads image and font assets on
 * the IO dispatcher. The controller returned by rememberImageLoader is built by createImageLoader
 * and rebuilt the same way when its saved Bundle is restored. The preset dialogs all go through
 * showAlertDialog, which wraps AlertDialogContent in a Dialog that does not close on back press or
 * outside tap.
 */
package app.ui.common

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import androidx.navigation.compose.ComposeNavGraphNavigator
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator
import app.costume.ui.CostumeScreenContent
import app.spotlight.AlertDialogContent
import app.ui.clothing.ClotheRowSection
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieTask
import com.calvoza.telrevel.R
import com.calvoza.telrevel.data.remote.network.response.TraditionalCostume
import events.ComparableVersion
import events.CompositionEvent
import java.io.Closeable
import java.io.IOException
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import lottie.LottieCompositionResult
import lottie.LottieSpec
import lottie.loadFontsFromAssets
import lottie.loadImagesFromAssets
import text.TextLine
import theme.CardBackground

suspend fun fetchLottieComposition(
    context: Context,
    spec: LottieSpec,
    imagesFolder: String?,
    fontsFolder: String?,
    fontExtension: String?,
    cacheKey: String?
): LottieComposition {
    // The task comes from getCachedComposition, so a null spec throws before anything suspends.
    val task = getCachedComposition(context, spec, cacheKey)

    // Suspends until the task reports either a composition or a failure; a failure is rethrown
    // from this call to the caller.
    val composition = suspendCancellableCoroutine<LottieComposition> { continuation ->
        task.addListener { composition ->
            continuation.resume(composition)
        }

        task.addFailureListener {
            continuation.resumeWithException(it)
        }
    }

    // Image and font assets are loaded off the main thread
    if (composition.images.isNotEmpty()) {
        // Images and fonts are loaded only when the composition declares them.
        withContext(Dispatchers.IO) {
            loadImagesFromAssets(composition, context, imagesFolder)
        }
    }
    if (composition.fonts.isNotEmpty()) {
        withContext(Dispatchers.IO) {
            loadFontsFromAssets(composition, context, fontsFolder, fontExtension)
        }
    }
    return composition
}
/**
 * Closes the resource and protects the first error: with no cause, an exception from close()
 * propagates; with a cause, it is attached to that cause as suppressed so the original error is
 * the one still reported. A null closeable does nothing.
 */
fun closeFinally(closeable: Closeable?, cause: Throwable?) = when {
    closeable == null -> {}
    cause == null -> closeable.close()
    else ->
        try {
            closeable.close()
        } catch (closeException: Throwable) {
            cause.addSuppressed(closeException)
        }
}
fun isSameValue(a: Int, b: Int): Boolean = a == b
/**
 * Returns the index of the line whose range contains offset (start inclusive, end exclusive), or
 * -(insertion point + 1) when none does. The lines must be sorted and non-overlapping, and an
 * empty list throws from last(). Example with lines [0,5) and [5,10) and offset 7: mid 0 has end 5
 * <= 7, so low becomes 1; mid 1 contains 7, so the result is 1.
 */
fun binarySearchLineByIndex(offset: Int, lines: List<TextLine>): Int {
    val last = lines.last()
    // An offset equal to the last end passes this check but lies in no line. With the lines above,
    // offset 10 ends the loop with low 2 and returns -3.
    require(offset <= last.end) {
        "Index $offset should be less or equal than last line's end ${last.end}"
    }
    var low = 0
    var high = lines.size - 1
    while (low <= high) {
        // Infix ushr binds more loosely than +, so this is (low + high) ushr 1; the unsigned shift
        // keeps the midpoint non-negative even if the sum overflows Int.
        val mid = low + high ushr 1
        val line = lines[mid]
        val cmp = when {
            line.start > offset -> 1
            line.end <= offset -> -1
            else -> 0
        }


        when {
            cmp < 0 -> low = mid + 1
            cmp > 0 -> high = mid - 1
            else -> return mid
        }
    }
    // Negative results encode where the offset would be inserted; callers recover it as -(result +
    // 1).
    return -(low + 1)
}

/**
 * Same search as binarySearchLineByIndex, but it compares against startOffset and endOffset and
 * has no range check. An empty list returns -1 here instead of throwing.
 */
fun binarySearchLineByOffset(index: Int, lines: List<TextLine>): Int {
    var low = 0
    var high = lines.size - 1
    while (low <= high) {
        val mid = low + high ushr 1
        val line = lines[mid]
        val cmp = when {
            line.startOffset > index -> 1
            line.endOffset <= index -> -1
            else -> 0
        }

        when {
            cmp < 0 -> low = mid + 1
            cmp > 0 -> high = mid - 1
            else -> return mid
        }
    }
    return -(low + 1)
}

/**
 * The block runs lazily: each hasNext or next call resumes it only up to its next yield.
 */
fun <T> createCoroutine(block: suspend SequenceScope<T>.() -> Unit): Iterator<T> =
    iterator(block)

/**
 * Subclasses must supply writeChunk; the callback methods default to doing nothing, so a subclass
 * overrides only those it needs.
 */
abstract class UiHelpers() {
    // Implementations write length bytes of source starting at offset and may fail with
    // IOException.
    @Throws(IOException::class)
    abstract fun writeChunk(
        source: ByteArray,
        offset: Int,
        length: Int
    )

    open fun onCompositionReady(
        composition: CompositionEvent,
        continuation: Continuation<Unit>
    ) {}

    open fun onFrameReady(key: ComparableVersion, continuation: Continuation<Unit>) {}

    open fun onBitmapReady(drawable: Drawable?, bitmap: Bitmap) {}
}
fun getCachedComposition(
    context: Context,
    spec: LottieSpec?,
    cacheKey: String?
): LottieTask<LottieComposition> {

    // A null spec throws NoWhenBranchMatchedException rather than returning a task.
    if (spec == null) throw NoWhenBranchMatchedException()

    // Only the sentinel key is rewritten to include the night-mode flag and the resource id, so
    // day and night variants get separate cache entries. For example, resId 42 in night mode gives
    // "rawRes_night_42". Any other key, including null, is passed through unchanged.
    val animationCacheKey = when (cacheKey) {
        "__LottieInternalDefaultCacheKey__" -> {
            val isNight =
                (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
            "rawRes" + (if (isNight) "_night_" else "_day_") + spec.resId
        }

        else -> cacheKey
    }
    return LottieCompositionFactory.fromRawRes(context, spec.resId, animationCacheKey)
}

/**
 * Scales the existing alpha instead of replacing it; a NaN factor or one of 1 or more returns the
 * colour unchanged. Example: alpha 0.8 with factor 0.5 gives 0.4.
 */
fun Color.applyAlphaFraction(alphaFactor: Float): Color =
    if (alphaFactor.isNaN() || alphaFactor >= 1f) this
    else copy(alpha = this.alpha * alphaFactor)

@Composable
fun rememberLottieComposition(spec: LottieSpec): LottieCompositionResult {
    // This retry policy always returns false, so the first failure completes the result
    // exceptionally and the loop never retries.
    val onRetry: suspend (failCount: Int, previousException: Throwable) -> Boolean = { _, _ -> false }
    val context = LocalContext.current
    // Keyed on spec, so a new spec starts with a fresh, uncompleted result object.
    val state = remember(spec) { mutableStateOf(LottieCompositionResult()) }
    // Starts loading right away so the task is already cached when the effect runs
    remember(spec, "__LottieInternalDefaultCacheKey__") {
        getCachedComposition(context, spec, "__LottieInternalDefaultCacheKey__")
    }
    // Re-runs only when spec changes; the loop exits by break after either success or a failed
    // attempt the policy rejects.
    LaunchedEffect(spec, "__LottieInternalDefaultCacheKey__") {
        var attempt = 0
        while (true) {
            try {
                val composition = fetchLottieComposition(
                    context = context,
                    spec = spec,
                    imagesFolder = null,
                    fontsFolder = "fonts/",
                    fontExtension = ".ttf",
                    cacheKey = "__LottieInternalDefaultCacheKey__"
                )
                state.value.complete(composition)
                break
            } catch (e: Throwable) {
                attempt++
                if (!onRetry(attempt, e)) {
                    state.value.completeExceptionally(e)
                    break
                }
            }
        }
    }
    // The returned object is completed later by the effect, so callers observe it changing rather
    // than getting a finished value here.
    return state.value
}

@Composable
fun rememberImageLoader(vararg interceptors: Navigator<out NavDestination>): NavHostController {
    val context = LocalContext.current
    // Survives configuration changes through the Bundle from saveState. On restore, a controller
    // is rebuilt with the default navigators before restoreState, so the saved state can be
    // applied to it. The interceptors act as keys, so passing different ones creates a new
    // controller.
    val imageLoader = rememberSaveable(
        *interceptors,
        saver = Saver<NavHostController, Bundle>(
            save = { it.saveState() },
            restore = { createImageLoader(context).apply { restoreState(it) } }
        )
    ) {
        createImageLoader(context)
    }

    // Runs on every recomposition, so each interceptor is added to the provider again each time.
    interceptors.forEach { imageLoader.navigatorProvider.addNavigator(it) }

    return imageLoader
}

fun createImageLoader(context: Context): NavHostController {
    return NavHostController(context).apply {
        // The graph navigator takes the provider so it can look up the other navigators registered
        // on it.
        navigatorProvider.addNavigator(ComposeNavGraphNavigator(navigatorProvider))
        navigatorProvider.addNavigator(ComposeNavigator())
        navigatorProvider.addNavigator(DialogNavigator())
    }
}

/**
 * Null or blank input gives null; otherwise exactly one trailing slash is ensured. Example:
 * "fonts" becomes "fonts/" and "fonts/" stays as it is.
 */
fun ensureTrailingSlash(path: String?): String? {
    if (path == null || path.isBlank()) return null
    return if (path.endsWith('/')) path else "$path/"
}

fun formatTemplate(template: String, vararg args: Any?): String {
    // Each argument is turned into text before formatting, so a null argument prints as "null".
    val markedArgs = args.map { arg ->
        if (arg == null) {
            "null"
        } else {
            try {
                arg.toString()
            } catch (e: Exception) {
                // A failing toString() is reported and replaced instead of breaking the format
                val objectToString = arg.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(arg))
                // The failure is logged at WARNING, and the argument is shown as its class name,
                // identity hash and exception class.
                Logger.getLogger("com.google.common.base.Strings")
                    .log(Level.WARNING, "Exception during lenientFormat for $objectToString", e)
                "<" + objectToString + " threw " + e.javaClass.name + ">"
            }
        }
    }

    // Pre-sizes the buffer assuming about 16 characters per argument.
    val builder = StringBuilder(template.length + 16 * markedArgs.size)

    var templateStart = 0
    var i = 0
    // Fills each %s in order and stops when arguments or placeholders run out; unused placeholders
    // stay literal in the output.
    while (i < markedArgs.size) {
        val placeholderStart = template.indexOf("%s", templateStart)
        if (placeholderStart == -1) break
        builder.append(template, templateStart, placeholderStart)
        builder.append(markedArgs[i++])
        templateStart = placeholderStart + 2
    }
    builder.append(template, templateStart, template.length)

    // Arguments left without a placeholder are appended in brackets. Example: ("a %s b", 1, 2)
    // gives "a 1 b [2]".
    if (i < markedArgs.size) {
        builder.append(" [")
        builder.append(markedArgs[i++])
        while (i < markedArgs.size) {
            builder.append(", ")
            builder.append(markedArgs[i++])
        }
        builder.append(']')
    }

    return builder.toString()
}

@JvmField
var cachedFlag: Boolean? = null

@Composable
fun handleBackPress(
    enabled: Boolean = true,
    onBack: () -> Unit
) {
    // The callback object is created once, but through this updated state it always calls the
    // latest onBack.
    val currentOnBack by rememberUpdatedState(onBack)
    // Created with the first enabled value only; later changes reach it through the SideEffect
    // below.
    val backCallback = remember {
        object : OnBackPressedCallback(enabled) {
            override fun handleOnBackPressed() {
                currentOnBack()
            }
        }
    }
    // Keeps the callback in sync with the latest enabled flag
    SideEffect {
        backCallback.isEnabled = enabled
    }
    // Throws IllegalStateException when no dispatcher owner is provided in the composition.
    val backDispatcher = checkNotNull(LocalOnBackPressedDispatcherOwner.current) {
        "No OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner"
    }.onBackPressedDispatcher
    val lifecycleOwner = LocalLifecycleOwner.current
    // The callback is registered against the lifecycle owner and removed when this leaves
    // composition or when the owner or dispatcher changes, so it is never registered twice.
    DisposableEffect(lifecycleOwner, backDispatcher) {
        backDispatcher.addCallback(lifecycleOwner, backCallback)
        onDispose {
            backCallback.remove()
        }
    }
}

@Composable
fun showAlertDialog(
    onDismissRequest: () -> Unit,
    title: String,
    message: String,
    icon: Int? = null,
    confirmText: String?,
    onConfirm: (() -> Unit)?,
    dismissText: String? = null,
    onDismiss: (() -> Unit)? = null
) {
    // Back press and outside taps do not close the dialog, so only the content's own buttons reach
    // onDismissRequest. Turning off the platform default width lets the content set its own width.
    Dialog(onDismissRequest = onDismissRequest, properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false, usePlatformDefaultWidth = false)) {
        AlertDialogContent(
            icon = icon,
            title = title,
            message = message,
            confirmText = confirmText,
            onConfirm = onConfirm,
            dismissText = dismissText,
            onDismiss = onDismiss,
            onDismissRequest = onDismissRequest
        )
    }
}


@Composable
fun showMessageDialog(
    onDismissRequest: () -> Unit,
    title: String,
    message: String
) {
    // Same non-dismissable dialog as showAlertDialog, but only the title and message are passed to
    // the content, with no icon or buttons.
    Dialog(onDismissRequest = onDismissRequest, properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false, usePlatformDefaultWidth = false)) {
        AlertDialogContent(
            title = title,
            message = message,
            onDismissRequest = onDismissRequest
        )
    }
}

@Composable
fun showConfirmDialog(
    onPositiveButtonClick: () -> Unit,
    onDismissRequest: () -> Unit
) {
    // Both the No button and onDismiss call onDismissRequest, so declining and dismissing act the
    // same.
    showAlertDialog(
        onDismissRequest = onDismissRequest,
        title = stringResource(R.string.confirm_message),
        message = stringResource(R.string.avatar_message),
        icon = R.drawable.warning_icon,
        confirmText = stringResource(R.string.btn_yes),
        onConfirm = onPositiveButtonClick,
        dismissText = stringResource(R.string.btn_no),
        onDismiss = onDismissRequest
    )
}

@Composable
fun showWarningDialog(
    onPositiveButtonClick: () -> Unit,
    onDismissRequest: () -> Unit
) {
    // A single-button dialog: with dismissText and onDismiss null, only the confirm button calls
    // back.
    showAlertDialog(
        onDismissRequest = onDismissRequest,
        title = stringResource(R.string.pioneer_message),
        message = stringResource(R.string.experimental_message),
        icon = R.drawable.star_icon,
        confirmText = stringResource(R.string.Close),
        onConfirm = onPositiveButtonClick,
        dismissText = null,
        onDismiss = null
    )
}

@Composable
fun showConfirmDialogWithIcon(
    onPositiveButtonClick: () -> Unit,
    onDismissRequest: () -> Unit
) {
    // A Yes/No dialog in which No and dismissal both end in onDismissRequest.
    showAlertDialog(
        onDismissRequest = onDismissRequest,
        title = stringResource(R.string.redeem_your_ai_token),
        message = stringResource(R.string.redeem_token_alert_message),
        icon = R.drawable.star_icon,
        confirmText = stringResource(R.string.btn_yes),
        onConfirm = { onPositiveButtonClick() },
        dismissText = stringResource(R.string.btn_no),
        onDismiss = { onDismissRequest() }
    )
}

@Composable
fun showCostumeSection(
    items: List<TraditionalCostume>,
    onSeeAllClick: () -> Unit,
    onItemClick: (TraditionalCostume) -> Unit,
    modifier: Modifier
) {
    // A header row with the title and a see-all button, followed by a horizontally scrolling row
    // of cards.
    Column(modifier = modifier, horizontalAlignment = Alignment.Start) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) makes the title take the remaining width, so the see-all button stays at
            // the end of the row.
            Text(
                text = stringResource(R.string.shirts),
                modifier = Modifier.padding(start = 16.dp).fillMaxWidth().weight(1f),
                color = Color.White,
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleMedium
            )
            Surface(
                onClick = onSeeAllClick,
                modifier = Modifier.padding(end = 8.dp),
                shape = CircleShape,
                color = Color.Transparent
            ) {
                Text(text = stringResource(R.string.see_all))
            }
        }

        // Roughly two cards per screen width, minus the horizontal padding
        val screenWidth = androidx.compose.ui.platform.LocalConfiguration.current.screenWidthDp - 32
        // Example: a 360dp-wide screen gives (360 - 32) / 2.1 ≈ 156.2dp per card. The 32 matches
        // the row's 16dp start and end content padding.
        val cardSize = (screenWidth.toFloat() / 2.1f)
        LazyRow(
            modifier = Modifier.fillMaxWidth().height(341.dp),
            contentPadding = PaddingValues(start = 16.dp, end = 16.dp, top = 10.dp, bottom = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Each card in the row is drawn at cardSize, and onItemClick is passed on to the
            // cards.
            ClotheRowSection(items, onItemClick, cardSize)
        }
    }
}

@Composable
fun showCostumeCard(
    item: TraditionalCostume,
    onItemClick: (TraditionalCostume) -> Unit,
    modifier: Modifier
) {
    // Tapping the card passes this item to onItemClick.
    Surface(
        onClick = { onItemClick(item) },
        modifier = modifier,
        shape = RoundedCornerShape(16.dp),
        color = CardBackground
    ) {
        CostumeScreenContent(item)
    }
}
