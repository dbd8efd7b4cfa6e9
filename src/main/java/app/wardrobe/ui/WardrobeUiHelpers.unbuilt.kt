/*
 * Holds unrelated helpers: integer converters that map known codes to other codes and throw on
 * anything else, an HTTP status-line parser and a response cacheability check, Android path, view,
 * bitmap and tag utilities, a reader for serialized content URIs, and a builder for an
 * "app_indexing" Graph request. The four composer-level functions (ExitConfirmDialog,
 * ActionButton, ProgressBanner, AnimatedBox) follow one order. Each first opens a group on the
 * composer and gathers per-parameter dirty bits. It then either skips when the bits and
 * composer.x() allow, or emits its content. Last, it registers a restart object that carries the
 * same arguments and the caller's original changed value.
 */
package app.wardrobe.ui

import A0.b1_2
import A0.r_2
import O.W_2
import O.p_2
import a0.l_2
import a0.o_2
import actions.SelectTab
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.ParcelableSnapshotMutableFloatState
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import chips.SelectSourceType
import com.facebook.AccessToken
import com.calvoza.telrevel.R
import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.model.SourceType
import com.calvoza.telrevel.data.remote.network.response.TraditionalCostume
import com.calvoza.telrevel.screen.main.wardrobe.FilterResult
import common.BannerContent
import common.BannerRestart
import common.ClearSelection
import common.FilterIcon
import common.InvokeAction
import common.QuitDialogContent
import common.QuitDialogRestart
import common.StateAssign
import common.StateUpdate
import common.TransformLayer
import common.WardrobeTabs
import common.YourClothesRestart
import components.ActionButtonContent
import components.ActionButtonRestart
import components.EmptyStateRestart
import components.SelectableChipRestart
import details.EditClothe
import editing.SaveClothe
import effects.TopFadeDraw
import filters.FilterSheet
import gestures.AnimatedBoxRestart
import gestures.ZoomGesture
import labels.SourceTypeName
import links.OpenClothe
import lists.GridScrolledState
import lists.OurClothesRestart
import pager.PageCount
import routes.WardrobeRouteRestart
import scroll.ScrollEdgeState
import theme.AppColors
import uikit.Texts
import uikit.UiKit
import unnamed.ChipLabel
import wardrobe.AddClotheActions
import wardrobe.AddClotheBarRestart
import wardrobe.AllChipLabel
import app.telrevel.ui.ClothesGridContent
import wardrobe.CompositingLayer
import wardrobe.FadeEdgesDraw
import wardrobe.OpenCostumeAction
import app.telrevel.ui.OurClotheUiState
import wardrobe.ScrollToTabEffect
import wardrobe.SourceTypeCount
import wardrobe.SourceTypeSelectorRestart
import wardrobe.WardrobeComposables
import wardrobe.WardrobeContentRestart
import app.telrevel.ui.WardrobePagerContent
import app.telrevel.ui.WardrobeViewModel
import app.telrevel.ui.YourClotheUiState
import widgets.LoggingCallback
import widgets.Widgets
import z0.j
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.net.ProtocolException
import java.util.Locale

/**
 * Shifts each known code up by one, so 0..5 become 1..6. For example 3 gives 4, and 6 or -1 throws
 * IllegalArgumentException.
 */
fun Int.mapCodeToState(): Int {
    return when (this) {
        0 -> 1
        1 -> 2
        2 -> 3
        3 -> 4
        4 -> 5
        5 -> 6
        else -> throw IllegalArgumentException("Could not convert $this to State")
    }
}

/**
 * Only the statuses in the first branch can pass outright; 302 and 307 need extra checks, and any
 * other status returns false at once.
 */
fun isResponseCacheable(response: Pa.N_2, request: Pa.I_2): Boolean {
    when (response.z) {
        200, 203, 204, 300, 301, 308, 404, 405, 410, 414, 501 -> {}
        // For 302 and 307, the response is rejected only when Pa.N_2.d finds nothing for
        // "Expires", response.b().c is -1, and both response.b().f and response.b().e are false;
        // one of these holding lets it go on to the final check.
        302, 307 -> {
            if (Pa.N_2.d(
                    response,
                    "Expires"
                ) == null && response.b().c == -1 && !response.b().f && !response.b().e
            ) {
                return false
            }
        }

        else -> return false
    }
    // The request's value is built from request.c only on the first call and stored in request.f,
    // so later calls reuse it; the result is false when either it or response.b() has b set.
    return if (response.b().b || (request.f ?: Pa.e_2.m(request.c)
            .also { request.f = it }).b
    ) {
        false
    } else true
}

/**
 * Splits a status line into protocol, three-digit code and message. For example "HTTP/1.1 200 OK"
 * gives HTTP_1_1, 200 and "OK", and "ICY 200" gives HTTP_1_0, 200 and an empty message.
 */
fun parseStatusLine(statusLine: String): L7.b_2 {
    val codeStart: Int
    val protocol: Pa.H_2
    // "HTTP/1." needs a minor digit at index 7 and a space at index 8, so the code always starts
    // at index 9.
    if (statusLine.startsWith("HTTP/1.")) {
        if (statusLine.length < 9 || statusLine[8] != ' ') {
            throw ProtocolException("Unexpected status line: $statusLine")
        }
        // Only minor versions 0 and 1 are accepted; "HTTP/1.2 200" throws.
        protocol = when (statusLine[7] - '0') {
            0 -> Pa.H_2.HTTP_1_0
            1 -> Pa.H_2.HTTP_1_1
            else -> throw ProtocolException("Unexpected status line: $statusLine")
        }
        codeStart = 9
    } else {
        // The "ICY " prefix is read as HTTP_1_0, with the code right after the four-character
        // prefix.
        if (!statusLine.startsWith("ICY ")) {
            throw ProtocolException("Unexpected status line: $statusLine")
        }
        protocol = Pa.H_2.HTTP_1_0
        codeStart = 4
    }

    // Exactly three characters are taken as the code; a line that ends before them throws, and a
    // non-numeric slice is rethrown as ProtocolException.
    val codeEnd = codeStart + 3
    if (statusLine.length < codeEnd) {
        throw ProtocolException("Unexpected status line: $statusLine")
    }
    val code: Int = try {
        statusLine.substring(codeStart, codeEnd).toInt()
    } catch (e: NumberFormatException) {
        throw ProtocolException("Unexpected status line: $statusLine")
    }

    // A line that stops right after the code has an empty message; otherwise a space must follow
    // the code, and the message is everything after that space.
    val message: String = if (statusLine.length <= codeEnd) {
        ""
    } else {
        if (statusLine[codeEnd] != ' ') {
            throw ProtocolException("Unexpected status line: $statusLine")
        }
        statusLine.substring(codeStart + 4)
    }

    return L7.b_2(protocol, code, message)
}

/**
 * Passes through a u.i_2.c result in 0..5 unchanged. For any other result it throws, naming the
 * input state from the table below, where 1..6 map to ENQUEUED..CANCELLED and anything else shows
 * as "null".
 */
fun stateToInt(state: Int): Int {
    return when (u.i_2.c(state)) {
        0 -> 0
        1 -> 1
        2 -> 2
        3 -> 3
        4 -> 4
        5 -> 5
        else -> {
            val name = when (state) {
                1 -> "ENQUEUED"
                2 -> "RUNNING"
                3 -> "SUCCEEDED"
                4 -> "FAILED"
                5 -> "BLOCKED"
                6 -> "CANCELLED"
                else -> "null"
            }
            throw IllegalArgumentException("Could not convert $name to int")
        }
    }
}

/**
 * Reads one attribute from the platform Animation_Activity style. It returns that attribute's
 * resource id, or -1 when the style does not define it, and recycles the TypedArray before
 * returning.
 */
fun getStyleResourceId(context: Context, attr: Int): Int {
    val array = context.obtainStyledAttributes(android.R.style.Animation_Activity, intArrayOf(attr))
    val resourceId = array.getResourceId(0, -1)
    array.recycle()
    return resourceId
}

/**
 * The quit-confirmation dialog. onDismissRequest goes straight to Ya.d_2.c, and the stay and exit
 * callbacks go only to the QuitDialogContent body.
 */
fun ExitConfirmDialog(
    onDismissRequest: () -> Unit,
    onStayClick: () -> Unit,
    onExitClick: () -> Unit,
    composer: p_2,
    changed: Int
) {
    composer.S(-1520409673)
    // Each callback gets a two-bit value, 4 when composer.h(it) is true and 2 otherwise, in slots
    // 0x6, 0x30 and 0x180. Slots the caller already filled in changed are kept as they are.
    var dirty = if ((changed and 6) == 0) (if (composer.h(onDismissRequest)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.h(onStayClick)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.h(onExitClick)) 256 else 128)
    }
    // 0x93 keeps the low bit of each slot and bit 0x1. The result 146 (0x92) means every slot
    // holds 2 and bit 0x1 is clear, and only then, with composer.x() true, is the body skipped.
    if ((dirty and 0x93) == 146 && composer.x()) {
        composer.K()
    } else {
        // Logged each time the body runs, so the event can fire more than once while the dialog
        // stays shown.
        UiKit.LogScreen("EDITOR_POPUP_CONFIRM_QUIT_LAUNCH", null, composer, 6, 2)
        Ya.d_2.c(
            onDismissRequest,
            W0.p_2(false, false, false),
            W.b_2.b(-597893682, QuitDialogContent(onExitClick, onStayClick, 0), composer),
            composer,
            (dirty and 0xe) or 0x1b0
        )
    }
    // The restart gets the original changed, not dirty, so a rerun recomputes the bits from the
    // same callbacks.
    val scope = composer.r()
    if (scope != null) {
        scope.d = QuitDialogRestart(onDismissRequest, onStayClick, onExitClick, changed, 0)
    }
}

/**
 * A rounded button whose background follows enabled and whose label is drawn by
 * ActionButtonContent from text and textRes.
 */
fun ActionButton(
    text: String,
    textRes: Int,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: o_2?,
    composer: p_2,
    changed: Int
) {
    composer.S(813215373)
    var dirty = if ((changed and 6) == 0) (if (composer.f(text)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.f(null)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.d(textRes)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.g(enabled)) 2048 else 1024)
    }
    // Five slots are filled as in the dialog, and 0x30000 is always set. The skip test needs the
    // masked value 74898 (0x12492) and composer.x().
    val dirtyAll =
        (if ((changed and 0x6000) == 0) dirty or (if (composer.h(onClick)) 16384 else 8192) else dirty) or 0x30000
    val buttonModifier: o_2?
    if ((0x12493 and dirtyAll) == 74898 && composer.x()) {
        composer.K()
        buttonModifier = modifier
    } else {
        val companion = l_2.b
        // (dirtyAll shr 12) and 0x7e moves onClick's slot from 0x6000 down to 0x6 and the forced
        // 0x30000 down to 0x30, and passes both to L.r2_2.b.
        L.r2_2.b(
            onClick, companion, false, F.e_2.a(10),
            if (enabled) AppColors.selectedBackground else AppColors.unselectedBackground,
            0L, 0.0f, null, null,
            W.b_2.b(-751935134, ActionButtonContent(text, textRes, enabled), composer),
            composer, (dirtyAll shr 12) and 0x7e, 996
        )
        buttonModifier = companion
    }
    val scope = composer.r()
    if (scope != null) {
        scope.d = ActionButtonRestart(text, textRes, enabled, onClick, buttonModifier, changed)
    }
}

/**
 * The composer-level form of the free-use banner: a card around BannerContent, which receives
 * onClick.
 */
fun ProgressBanner(
    onClick: (() -> Unit)?,
    modifier: o_2?,
    composer: p_2,
    changed: Int
) {
    composer.S(226773505)
    // Two slots, onClick at 0x6 and modifier at 0x30; 0x13 with 18 is the same all-unchanged test
    // as in the functions above.
    var dirty = if ((changed and 6) == 0) (if (composer.h(onClick)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.f(modifier)) 32 else 16)
    }
    if ((dirty and 0x13) == 18 && composer.x()) {
        composer.K()
    } else {
        // The 1f width and the 0.5f alpha here match the 1.dp, half-alpha border of the Compose
        // ProgressBanner in app.ui.progress, and the 20 passed below matches its 20.dp corner.
        val borderWidth = 1f
        val border = com.facebook.appevents.g_2.b(h0.w_2.b(h0.w_2.c, 0.5f), borderWidth)
        // ((dirty shr 3) and 0xe) moves modifier's bits from 0x30 to 0x6 for L.z0_2.b, and 0x36000
        // is added as fixed bits.
        L.z0_2.b(
            modifier, F.e_2.a(20), null, null, border,
            W.b_2.b(1142878671, BannerContent(onClick, 5), composer), composer,
            ((dirty shr 3) and 0xe) or 0x36000, 12
        )
    }
    val scope = composer.r()
    if (scope != null) {
        scope.d = BannerRestart(onClick, modifier, changed, 8)
    }
}

/**
 * A box whose content can be zoomed and panned. The outer layout node takes the gesture input, and
 * an inner, centered node applies the scale and offsets to content.
 */
fun AnimatedBox(
    modifier: o_2?,
    startX: Float,
    startY: Float,
    content: W.a_2,
    composer: p_2,
    changed: Int
) {
    composer.S(-1975844357)
    // The slots for startX and startY are forced to 0x1b0, so only modifier and content are
    // checked against the composer.
    var dirty = (if ((changed and 6) == 0) (if (composer.f(modifier)) 4 else 2) or changed else changed) or 0x1b0
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.h(content)) 2048 else 1024)
    }
    var minScale = startX
    var maxScale = startY
    if ((dirty and 0x493) == 1170 && composer.x()) {
        composer.K()
    } else {
        // Scale starts at 1.0 and both offsets at 0.0. Each state is created only when its slot
        // holds the empty marker, so the values persist across recompositions.
        composer.Q(-173323867)
        var scaleValue = composer.G()
        val empty = O.l_2.a
        if (scaleValue === empty) {
            scaleValue = O.d_2.K(1.0f)
            composer.a0(scaleValue)
        }
        val scale = scaleValue as ParcelableSnapshotMutableFloatState
        var offsetXValue = X1.a_2.c(composer, false, -173322075)
        if (offsetXValue === empty) {
            offsetXValue = O.d_2.K(0.0f)
            composer.a0(offsetXValue)
        }
        val offsetX = offsetXValue as ParcelableSnapshotMutableFloatState
        var offsetYValue = X1.a_2.c(composer, false, -173320283)
        if (offsetYValue === empty) {
            offsetYValue = O.d_2.K(0.0f)
            composer.a0(offsetYValue)
        }
        val offsetY = offsetYValue as ParcelableSnapshotMutableFloatState
        composer.p(false)
        val clipped = E5.k.k(modifier)
        composer.Q(-173315453)
        val boundsChanged = ((dirty and 0x70) == 32) or ((dirty and 0x380) == 256)
        var gestureValue = composer.G()
        if (boundsChanged || gestureValue === empty) {
            // ZoomGesture writes into the same three states that TransformLayer reads below, with
            // 1.0 and 3.0 passed as its first two arguments.
            val zoomGesture = ZoomGesture(1.0f, 3.0f, scale, offsetX, offsetY, null)
            composer.a0(zoomGesture)
            gestureValue = zoomGesture
        }
        val gestureBlock = gestureValue as Function2<*, *, *>
        composer.p(false)
        // The gesture is attached with Unit as its key, on top of the modifier that E5.k.k built
        // from the caller's modifier.
        val inputModifier = t0.x_2.a(clipped, Unit, gestureBlock)
        val topStart = a0.b_2.w
        val outerPolicy = z.p_2.e(topStart, false)
        val keyHash = composer.P_3
        val localMap = composer.m()
        val materialized = a0.a_2.d(composer, inputModifier)
        val factory = j.b
        composer.U()
        // The same node sequence runs twice, once per box: a node is made from factory only while
        // composer.O_3 is set, then the measure policy, locals, key hash and modifier are applied.
        // The key hash is written only when new or different.
        if (composer.O_3) {
            composer.l(factory)
        } else {
            composer.d0()
        }
        val setMeasurePolicy = j.f
        O.d_2.T(composer, outerPolicy, setMeasurePolicy)
        val setLocalMap = j.e
        O.d_2.T(composer, localMap, setLocalMap)
        val setKeyHash = j.g
        if (composer.O_3 || composer.G() != keyHash) {
            h3.a_2.n(keyHash, composer, keyHash, setKeyHash)
        }
        val setModifier = j.d
        O.d_2.T(composer, materialized, setModifier)
        val centered = androidx.compose.foundation.layout.b_2.a.a(l_2.b, a0.b_2.A)
        composer.Q(744707471)
        var transformValue = composer.G()
        if (transformValue === empty) {
            // Created once and kept, so the layer keeps reading the remembered states instead of
            // copies of their values.
            transformValue = TransformLayer(scale, offsetX, offsetY, 10)
            composer.a0(transformValue)
        }
        val transformBlock = transformValue as Function1<*, *>
        composer.p(false)
        val transformed = androidx.compose.ui.graphics.a_2.a(centered, transformBlock)
        val innerPolicy = z.p_2.e(topStart, false)
        val innerKeyHash = composer.P_3
        val innerLocalMap = composer.m()
        val innerMaterialized = a0.a_2.d(composer, transformed)
        composer.U()
        if (composer.O_3) {
            composer.l(factory)
        } else {
            composer.d0()
        }
        O.d_2.T(composer, innerPolicy, setMeasurePolicy)
        O.d_2.T(composer, innerLocalMap, setLocalMap)
        if (composer.O_3 || composer.G() != innerKeyHash) {
            h3.a_2.n(innerKeyHash, composer, innerKeyHash, setKeyHash)
        }
        O.d_2.T(composer, innerMaterialized, setModifier)
        // (dirty shr 9) and 0xe hands content its own bits, moved from 0xc00 down to 0x6. The two
        // composer.p(true) calls that follow close the inner node and then the outer one.
        content.m(composer, (dirty shr 9) and 0xe)
        composer.p(true)
        composer.p(true)
        // After a full run the restart receives 1.0 and 3.0, while after a skip it receives the
        // startX and startY it was given.
        minScale = 1.0f
        maxScale = 3.0f
    }
    val scope = composer.r()
    if (scope != null) {
        scope.d = AnimatedBoxRestart(modifier, minScale, maxScale, content, changed)
    }
}

/**
 * Returns null without building anything when tree is null. Otherwise the returned request carries
 * tree, app_version, platform, request_type and device_session_id.
 */
fun buildAppIndexingRequest(tree: String?, token: AccessToken?, installReferrer: String?): com.facebook.s_2? {
    if (tree == null) {
        return null
    }
    // Locale.US keeps the formatting independent of the device locale.
    val graphPath = String.format(Locale.US, "%s/app_indexing", installReferrer)
    val request = com.facebook.d_2.J(token, graphPath, null, null)
    // Parameters already present on the request are kept, and the four keys below are added to or
    // overwrite them.
    val bundle: Bundle = request.d ?: Bundle()
    bundle.putString("tree", tree)
    val context = com.facebook.m_2.a()
    // A package that cannot be found gives an empty version instead of an exception.
    val appVersion: String = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName
    } catch (e: PackageManager.NameNotFoundException) {
        ""
    }

    bundle.putString("app_version", appVersion)
    bundle.putString("platform", "android")
    bundle.putString("request_type", "app_indexing")
    bundle.putString("device_session_id", E5.f_2.a())
    request.d = bundle
    request.j(LoggingCallback(1))
    return request
}

/**
 * Reads an int count, then that many pairs of a UTF string and a boolean. Each pair becomes one
 * androidx.work.d_2 added to the result's a, in stream order.
 */
fun deserializeContentUris(bytes: ByteArray?): androidx.work.e_2 {
    val contentUris = androidx.work.e_2()

    // Null input yields an empty result, not an error.
    if (bytes == null) {
        return contentUris
    }

    val inputStream = ByteArrayInputStream(bytes)
    var objectInputStream: ObjectInputStream? = null
    try {
        objectInputStream = ObjectInputStream(inputStream)
        // A zero or negative count reads no entries. If the stream ends early, the IOException is
        // printed, and the entries read so far are returned.
        val n = objectInputStream.readInt()
        var i = n
        while (i > 0) {
            val uri = Uri.parse(objectInputStream.readUTF())
            val isTriggeredForDescendants = objectInputStream.readBoolean()
            contentUris.a.add(androidx.work.d_2(isTriggeredForDescendants, uri))
            i -= 1
        }
    } catch (e: IOException) {
        e.printStackTrace()
    } finally {
        try {
            objectInputStream?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        try {
            inputStream.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    return contentUris
}

/**
 * For each view that w9.g_2.q yields from root, runs d() on every b1_2 stored in that view's tag
 * holder, last first.
 */
fun cancelViewTransitions(root: View) {
    val views = w9.g_2.q(t1.L_2(root, null))
    while (views.hasNext()) {
        // getTagHolder attaches a new empty holder to any view that had none, so this loop can add
        // tags while it cancels.
        val listeners = getTagHolder(views.next() as View).a
        for (i in listeners.lastIndex downTo 0) {
            (listeners[i] as b1_2).a.d()
        }
    }
}

/**
 * Returns a new array of exactly size elements that starts with the first min(size, floats.size)
 * values, leaving the rest 0. For example (2, [1,2,3]) gives [1,2] and (4, [1,2]) gives [1,2,0,0],
 * and a negative size throws.
 */
fun copyFloats(size: Int, floats: FloatArray?): FloatArray {
    if (size < 0) {
        throw IllegalArgumentException()
    }

    var length: Int = floats!!.size
    if (length < 0) {
        throw ArrayIndexOutOfBoundsException()
    }

    length = Math.min(size, length)
    val copy = FloatArray(size)
    System.arraycopy(floats, 0, copy, 0, length)
    return copy
}

/**
 * Splits path data at each command letter, with e and E never starting a command because they mark
 * exponents. For example "M1,2L3,4Z" gives M [1,2], L [3,4] and Z [].
 */
fun parsePathNodes(pathData: String): Array<l1.e_2> {
    val list = ArrayList<l1.e_2>()
    var start = 0
    var end = 1

    while (end < pathData.length) {
        while (end < pathData.length) {
            val current = pathData[end]

            // The product of two differences is at most zero only for A..Z or a..z inclusive, so
            // this is a letter test.
            if ((current - 'A') * (current - 'Z') <= 0
                || (current - 'a') * (current - 'z') <= 0
            ) {
                if (current != 'e' && current != 'E') {
                    break
                }
            }
            end += 1
        }

        // Each segment runs from one letter up to the next; trim drops the surrounding spaces, and
        // a blank segment adds no node.
        val segment = pathData.substring(start, end).trim()

        if (segment.isNotEmpty()) {
            // z and Z nodes always get an empty value array, even if numbers follow them; a bad
            // number fails with the segment text in the message.
            val values =
                if (segment[0] == 'z' || segment[0] == 'Z') {
                    FloatArray(0)
                } else {
                    try {
                        parseFloats(segment)
                    } catch (e: NumberFormatException) {
                        throw RuntimeException("error in parsing \"$segment\"", e)
                    }
                }

            list.add(l1.e_2(segment[0], values))
        }

        start = end
        end += 1
    }

    // A final single-letter command, such as the trailing Z, is left by the loop and added here
    // with no values.
    if (end - start == 1 && start < pathData.length) {
        list.add(l1.e_2(pathData[start], FloatArray(0)))
    }

    return list.toTypedArray()
}

/**
 * Reads the numbers after the command letter at index 0. For example "M1-2" gives [1,-2], "L0.5.5"
 * gives [0.5,0.5], and "C1e-3" gives [0.001].
 */
private fun parseFloats(s: String): FloatArray {
    // s.length is an upper bound because every number takes at least one character.
    val results = FloatArray(s.length)
    var count = 0
    var startPosition = 1
    var endPosition: Int
    var isExponential: Boolean
    var endWithNegOrDot: Boolean

    val length: Int = s.length

    // Keep looping while we have not found the end
    while (startPosition < length) {
        isExponential = false
        endWithNegOrDot = false
        endPosition = startPosition
        var isDecimalPointUsed = false
        var isEndPositionFound = false

        // Work out where this number ends
        while (endPosition < s.length && !isEndPositionFound) {
            val currentChar = s[endPosition]
            when (currentChar) {
                ' ', ',' -> {
                    isExponential = false
                    isEndPositionFound = true
                }

                'E', 'e' -> isExponential = true
                '.' -> {
                    // The first point in a number is part of it.
                    if (!isDecimalPointUsed) {
                        isDecimalPointUsed = true
                    } else {
                        // A second decimal point starts the next number
                        isEndPositionFound = true
                        endWithNegOrDot = true
                    }
                    isExponential = false
                }

                '-' -> {
                    // ignore negative signs that follow exponents
                    if (endPosition != startPosition && !isExponential) {
                        // A minus sign after the first character ends the number, but one that
                        // opens it or follows an exponent does not.
                        isEndPositionFound = true
                        endWithNegOrDot = true
                    }
                    isExponential = false
                }

                else -> isExponential = false
            }
            if (!isEndPositionFound) {
                endPosition++
            }
        }

        // Empty stretches, as between ",,", add nothing.
        if (startPosition < endPosition) {
            results[count++] = s.substring(startPosition, endPosition).toFloat()
        }

        startPosition = if (endWithNegOrDot) {
            // Keep the '-' or '.' sign with next number.
            endPosition
        } else {
            endPosition + 1
        }
    }

    // Trims the oversized buffer to the count actually parsed.
    return copyFloats(count, results)
}

/**
 * Builds a new l1.e_2 from each element in order. The cast is sound because every slot is filled
 * before the array is returned.
 */
@Suppress("UNCHECKED_CAST")
fun copyPathNodes(source: Array<l1.e_2>): Array<l1.e_2> {
    val copy: Array<l1.e_2?> = arrayOfNulls(source.size)

    for (i in source.indices) {
        copy[i] = l1.e_2(source[i])
    }

    return copy as Array<l1.e_2>
}

/**
 * Searches only the direct children of view and their subtrees, never view itself, and returns the
 * first match in child order. A view that is not a ViewGroup gives null.
 */
fun findDescendantById(view: View?, id: Int): View? {
    if (view !is ViewGroup) {
        return null
    }

    val childCount = view.childCount
    for (i in 0..<childCount) {
        val descendant = view.getChildAt(i).findViewById<View?>(id)

        if (descendant != null) {
            return descendant
        }
    }
    return null
}

/**
 * A recycled bitmap throws. Otherwise the result is the bitmap's own allocation size, or an
 * estimate if reading that throws.
 */
fun getAllocationByteCount(bitmap: Bitmap): Int {
    if (bitmap.isRecycled) {
        throw IllegalStateException(
            "Cannot obtain size for recycled bitmap: "
                    + bitmap
                    + " ["
                    + bitmap.width
                    + " x "
                    + bitmap.height
                    + "] + "
                    + bitmap.config
        )
    }
    try {
        return bitmap.allocationByteCount
    } catch (e: Exception) {
        // fall back to an estimate from the pixel configuration
    }
    val config = bitmap.config
    val bitmapPixels = bitmap.width * bitmap.height
    // The estimate is width × height × bytes per pixel. For example 100×50 in ARGB_8888 gives
    // 20000.
    val bytesPerPixel = when (config) {
        Bitmap.Config.ALPHA_8 -> 1
        Bitmap.Config.RGB_565,
        Bitmap.Config.ARGB_4444 -> 2

        Bitmap.Config.RGBA_F16 -> 8
        else ->
            // ARGB_8888 (default)
            4
    }
    return bytesPerPixel * bitmapPixels
}

/**
 * Creates and stores an empty holder the first time, so every later call for the same view returns
 * that same holder.
 */
fun getTagHolder(view: View): x1.a_2 {
    var tagHolder: x1.a_2? = view.getTag(R.id.transitionTagHolder) as x1.a_2?
    if (tagHolder == null) {
        tagHolder = x1.a_2()
        view.setTag(R.id.transitionTagHolder, tagHolder)
    }
    return tagHolder
}

/**
 * Maps a single-bit flag from 1 to 256 to its bit position. For example 16 gives 4, and a combined
 * value such as 3 throws.
 */
val Int.index: Int
    get() = when (this) {
        1 -> 0
        2 -> 1
        4 -> 2
        8 -> 3
        16 -> 4
        32 -> 5
        64 -> 6
        128 -> 7
        256 -> 8
        else -> throw IllegalArgumentException(
            "type needs to be >= FIRST " +
                    "and <=" +
                    " LAST, type=$this"
        )
    }

/**
 * Only codes 0 and 1 are known, and they map to 1 and 2.
 */
fun Int.mapIndex(): Int {
    return when (this) {
        0 -> 1
        1 -> 2
        else -> throw IllegalArgumentException("Could not convert $this to BackoffPolicy")
    }
}

/**
 * Codes 0..4 map to 1..5, and code 5 maps to 6 only on API level 30 and above; below that it
 * throws like an unknown code.
 */
fun Int.toNetworkTypeIndex(): Int {
    return when (this) {
        0 -> 1
        1 -> 2
        2 -> 3
        3 -> 4
        4 -> 5
        5 -> {
            if (Build.VERSION.SDK_INT >= 30) 6
            else {
                throw IllegalArgumentException("Could not convert $this to NetworkType")
            }
        }

        else -> throw IllegalArgumentException("Could not convert $this to NetworkType")
    }
}

/**
 * Only codes 0 and 1 are known, and they map to 1 and 2.
 */
fun Int.toOutOfQuotaPolicyIndex(): Int {
    return when (this) {
        0 -> 1
        1 -> 2
        else -> throw IllegalArgumentException("Could not convert $this to OutOfQuotaPolicy")
    }
}

/**
 * Declares no state and no bodies: each subclass decides what the two flag setters and the filter
 * transform do.
 */
abstract class WardrobeUiHelpers {
    abstract fun setActive(active: Boolean)

    abstract fun setToggled(toggled: Boolean)

    abstract fun withInputFilters(filters: Array<InputFilter>): Array<InputFilter>
}
