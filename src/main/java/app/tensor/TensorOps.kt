/*
 * Provides float tensor kernels for a small text model (row softmax, transposes, bias add,
 * concatenation, a sliding-window convolution, dense layers, token embedding, flattening, max
 * pooling, matrix product and ReLU), alongside unrelated Android helpers for fragment results,
 * layout watchers, image-pipeline lookups, Glide module loading, a Compose dialog, and abstract
 * typeface factory hooks. Each tensor kernel works on the flat row-major data array of a Tensor,
 * addressed through its shape. When CrashGuard reports TensorOps as tracked, the kernel returns at
 * once, yielding null or leaving its input untouched. Otherwise any Throwable is handed to
 * CrashGuard.trackCrash and the kernel yields null or stops part way. In-place kernels
 * (softmaxInPlace, addInPlace, reluInPlace, reshapeTo2d) mutate their argument, while the others
 * allocate a new Tensor.
 */
package app.tensor

import app.analytics.EventLogger
import app.compose.ComposeHelpers
import app.crash.CrashGuard
import app.editor2.ClotheMatchComparator
import app.editor2.NationalComparator
import app.editor2.OverlayLambdaHolder
import app.editor2.UpgradeDialogRestart
import app.layout.GlobalLayoutWatcher
import app.theme.AppColors
import app.util.Messages
import app.util.orFalse
import app.views.ViewUtils

import L.e1_2

import O.l_2

import Z9.m_2

import android.app.Activity
import android.content.ComponentCallbacks
import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.util.Log

import androidx.fragment.app.Fragment
import androidx.fragment.app.e0_2
import androidx.lifecycle.p_2

import coil.size.Size

import com.bumptech.glide.module.GlideModule
import com.calvoza.telrevel.data.remote.network.response.NationalFilterResponse

import java.lang.reflect.InvocationTargetException
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap

import kotlin.math.abs
import kotlin.math.exp
import kotlin.text.x_2

import q1.h_2

import z.u_2

abstract class TensorOps {

    constructor() {
        ConcurrentHashMap<Any, Any>()
    }

    constructor(variant: Int)

    abstract fun setOption(enabled: Boolean)

    abstract fun createFromFamilyEntry(context: Context, entry: k1.e_2, resources: Resources, style: Int): Typeface?

    abstract fun createFromFontInfo(context: Context, fonts: Array<h_2>, style: Int): Typeface?

    open fun createFromFontInfoWithFallback(context: Context, list: List<*>, style: Int): Typeface? {
        // This is the default for every subclass that does not override it, so callers must reach
        // it only through an implementation that supplies the fallback path.
        throw IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+")
    }

    open fun createFromResourceFile(context: Context, resources: Resources, id: Int, path: String?, style: Int): Typeface? {
        // A null from q ends the call with null before anything is created, so nothing needs
        // deleting on that path.
        val file = N4.a_2.q(context) ?: return null
        // The temporary copy is removed on every path.
        try {
            // When l reports failure for this file and resource id, the method returns null
            // instead of trying to read the file.
            if (!N4.a_2.l(file, resources, id)) {
                return null
            }
            // Only RuntimeException is caught below. A failed createFromFile therefore becomes
            // null, and finally still deletes the file afterwards.
            return Typeface.createFromFile(file.path)
        } catch (e: RuntimeException) {
            return null
        } finally {
            file.delete()
        }
    }

    open fun findBestFont(fonts: Array<h_2>, style: Int): h_2? {
        com.facebook.e_2(14)
        // Bit 1 of style selects weight 700 (bold) over 400, and bit 2 requests italic. For
        // example, style 3 asks for weight 700 in italic.
        val weight = if ((style and 1) == 0) 400 else 700
        val italic = (style and 2) != 0
        var best: h_2? = null
        var bestScore = Int.MAX_VALUE
        // With style 3, a font with c 600 and d true scores 200, and one with c 700 and d false
        // scores 1, so the second one wins. The comparison is strict, so on a tie the earlier font
        // in the array is kept. An empty array returns null.
        for (font in fonts) {
            // Weight distance counts double; a style mismatch adds one.
            val score = abs(font.c - weight) * 2 + (if (font.d == italic) 0 else 1)
            if (best == null || bestScore > score) {
                best = font
                bestScore = score
            }
        }
        return best
    }

    abstract fun update(target: I6.u_2, x: Float, y: Float)

    abstract fun isFlagSet(): Boolean

    abstract fun setFlag(enabled: Boolean)

    companion object {

        @JvmStatic
        fun sendUpdatePermissionResult(fragment: Fragment, bundle: Bundle) {
            val parentFragmentManager = fragment.parentFragmentManager
            // The listener registered under the "update_permission" key decides whether the bundle
            // can be delivered right away or has to wait.
            val listener = parentFragmentManager.n.get("update_permission") as e0_2?
            if (listener != null) {
                val state = p_2.STARTED
                // Delivery happens only while the listener's lifecycle is at least STARTED.
                // Otherwise the bundle is stored in the manager's pending map under the same key,
                // replacing any earlier pending bundle.
                if (listener.a.b().a(state)) {
                    listener.b.g(bundle)
                } else {
                    parentFragmentManager.m.put("update_permission", bundle)
                }
            } else {
                // With no listener registered, the bundle is kept in the pending map under the
                // same key.
                parentFragmentManager.m.put("update_permission", bundle)
            }
            if (Log.isLoggable("FragmentManager", 2)) {
                Objects.toString(bundle)
            }
        }

        // Row-wise softmax, in place.
        @JvmStatic
        fun softmaxInPlace(x: Tensor) {
            if (CrashGuard.isTracked(TensorOps::class.java)) return
            try {
                val shape = x.shape
                // The input must be at least 2-D. The first axis counts rows and the second gives
                // the row width, so each row occupies cols consecutive floats.
                val batch = shape[0]
                val cols = shape[1]
                val data = x.data

                for (i in 0 until batch) {
                    val startIdx = i * cols
                    val endIdx = startIdx + cols
                    // Subtracting the row maximum before exp keeps each exponent at zero or below,
                    // so large inputs cannot overflow to infinity.
                    var maxVal = Float.NEGATIVE_INFINITY

                    for (j in startIdx until endIdx) {
                        val value = data[j]
                        if (value > maxVal) {
                            maxVal = value
                        }
                    }

                    var sum = 0.0f
                    for (j in startIdx until endIdx) {
                        // Row [1, 2, 3] has maximum 3, so this stores exp(-2), exp(-1), exp(0),
                        // about 0.135, 0.368 and 1.0, and their sum is about 1.503.
                        data[j] = exp((data[j] - maxVal).toDouble()).toFloat()
                        sum += data[j]
                    }

                    for (j in startIdx until endIdx) {
                        // Dividing by the sum turns the example row into about 0.090, 0.245 and
                        // 0.665, which add up to 1.
                        data[j] /= sum
                    }
                }
            } catch (crash: Throwable) {
                CrashGuard.trackCrash(TensorOps::class.java, crash)
            }
        }

        @JvmStatic
        fun List<*>.sortByNational(
            occasionId: String,
            language: String,
            regionCode: String,
            response: NationalFilterResponse?
        ): List<*> {
            // Every early return hands back the receiver unchanged. That happens when there is no
            // response, when the occasion is not listed, and when no national entry matches.
            if (response == null) {
                return this
            }
            val filteredOccasions = response.filteredOccasions
            var countryName: String? = null
            // A null filteredOccasions list counts as not containing the occasion, because orFalse
            // turns the null result into false.
            if (!(filteredOccasions?.contains(occasionId)).orFalse()) {
                return this
            }
            // Only the exact value "lang_code" matches by language. Any other sortBy value, null
            // included, matches by region code. Both comparisons ignore case, and the first match
            // wins.
            if (response.sortBy == "lang_code") {
                val nationals = response.nationals
                if (nationals != null) {
                    countryName = nationals.firstOrNull {
                        (it.langCode?.equals(language, ignoreCase = true)).orFalse()
                    }?.countryName
                }
            } else {
                val nationals = response.nationals
                if (nationals != null) {
                    countryName = nationals.firstOrNull {
                        (it.regionCode?.equals(regionCode, ignoreCase = true)).orFalse()
                    }?.countryName
                }
            }
            if (countryName == null) {
                return this
            }
            val message = "sortByNational: " + countryName
            Xb.c_2.a.b(message)
            // The receiver is passed to aa.y_2.N together with a NationalComparator built from the
            // matched countryName and the constant 4. Its result is returned in place of the
            // receiver.
            return aa.y_2.N(NationalComparator(countryName, 4), this)
        }

        @JvmStatic
        fun attachLayoutListener(activity: Activity) {
            // Watchers are keyed by the activity's hashCode, so two activities with equal hash
            // codes would share one entry.
            val activityKey = activity.hashCode()
            val listenerMap = if (CrashGuard.isTracked(GlobalLayoutWatcher::class.java)) {
                null
            } else {
                try {
                    // Reading the shared watcher map is itself guarded. A failure while reading it
                    // is recorded against GlobalLayoutWatcher and makes the call return without
                    // doing anything.
                    GlobalLayoutWatcher.watchers
                } catch (crash: Throwable) {
                    CrashGuard.trackCrash(GlobalLayoutWatcher::class.java, crash)
                    null
                }
            }
            if (listenerMap == null) return
            var listener = listenerMap.get(activityKey) as GlobalLayoutWatcher?

            if (listener == null) {
                listener = GlobalLayoutWatcher(activity)
                // A watcher is created and stored before any of the guarded checks below. It
                // therefore stays in the map even when attaching is skipped or fails.
                listenerMap.put(activityKey, listener)
            }

            if (!CrashGuard.isTracked(GlobalLayoutWatcher::class.java)) {
                try {
                    if (!CrashGuard.isTracked(listener)) {
                        try {
                            // getAndSet(true) makes the registration happen at most once per
                            // watcher. A second attach call finds the flag already set and does
                            // nothing. The flag stays set even if no root view or no live observer
                            // is found.
                            val alreadyAttached = listener.attached.getAndSet(true)
                            if (!alreadyAttached) {
                                val view = ViewUtils.getRootView(listener.activityRef.get() as Activity?)
                                if (view != null) {
                                    val viewTreeObserver = view.viewTreeObserver
                                    if (viewTreeObserver.isAlive) {
                                        viewTreeObserver.addOnGlobalLayoutListener(listener)
                                        // refresh runs only right after a successful registration,
                                        // so the watcher starts from the current layout rather
                                        // than waiting for the next layout pass.
                                        listener.refresh()
                                    }
                                }
                            }
                        } catch (crash: Throwable) {
                            CrashGuard.trackCrash(listener, crash)
                        }
                    }
                } catch (crash: Throwable) {
                    CrashGuard.trackCrash(GlobalLayoutWatcher::class.java, crash)
                }
            }
        }

        @JvmStatic
        fun detachLayoutListener(activity: Activity) {
            val activityKey = activity.hashCode()
            val listenerMap = if (CrashGuard.isTracked(GlobalLayoutWatcher::class.java)) {
                null
            } else {
                try {
                    GlobalLayoutWatcher.watchers
                } catch (crash: Throwable) {
                    CrashGuard.trackCrash(GlobalLayoutWatcher::class.java, crash)
                    null
                }
            }
            if (listenerMap == null) return
            // Once the map is available, the watcher leaves it before any other check. It is
            // forgotten even if removing the observer is skipped or fails.
            val listener = listenerMap.remove(activityKey) as GlobalLayoutWatcher?

            if (listener == null) {
                return
            }

            if (CrashGuard.isTracked(GlobalLayoutWatcher::class.java)) {
                return
            }

            try {
                if (CrashGuard.isTracked(listener)) {
                    return
                }

                try {
                    // Clearing the flag with getAndSet(false) means the observer is removed only
                    // if attachLayoutListener had set it. Afterwards the watcher could be attached
                    // again.
                    val wasAttached = listener.attached.getAndSet(false)
                    if (wasAttached) {
                        val view = ViewUtils.getRootView(listener.activityRef.get() as Activity?)
                        if (view != null) {
                            val viewTreeObserver = view.viewTreeObserver
                            if (viewTreeObserver.isAlive) {
                                viewTreeObserver.removeOnGlobalLayoutListener(listener)
                            }
                        }
                    }
                } catch (crash: Throwable) {
                    CrashGuard.trackCrash(listener, crash)
                }
            } catch (crash: Throwable) {
                CrashGuard.trackCrash(GlobalLayoutWatcher::class.java, crash)
            }
        }

        @JvmStatic
        fun glideModuleFailure(clazz: Class<*>, cause: ReflectiveOperationException): Nothing {
            throw RuntimeException("Unable to instantiate GlideModule implementation for $clazz", cause)
        }

        @JvmStatic
        fun transpose2d(x: Tensor): Tensor? {
            if (CrashGuard.isTracked(TensorOps::class.java)) return null
            try {
                val shape = x.shape
                // The rows-by-cols input becomes a cols-by-rows result. For 2x3 input, element (1,
                // 2) moves from flat index 5 to flat index 2*2+1 = 5, and element (0, 1) moves
                // from index 1 to index 2.
                val rows = shape[0]
                val cols = shape[1]
                val result = Tensor(intArrayOf(cols, rows))
                val src = x.data
                val dst = result.data
                for (i in 0 until rows) {
                    for (col in 0 until cols) {
                        val oldIndex = i * cols + col
                        val newIndex = col * rows + i
                        dst[newIndex] = src[oldIndex]
                    }
                }

                return result
            } catch (crash: Throwable) {
                CrashGuard.trackCrash(TensorOps::class.java, crash)
                return null
            }
        }

        @JvmStatic
        fun transpose3d(x: Tensor): Tensor? {
            if (CrashGuard.isTracked(TensorOps::class.java)) return null
            try {
                val shape = x.shape
                val batch = shape[0]
                val rows = shape[1]
                val cols = shape[2]
                // All three axes are reversed, so input (batch, rows, cols) becomes (cols, rows,
                // batch).
                val result = Tensor(intArrayOf(cols, rows, batch))
                val src = x.data
                val dst = result.data

                for (i in 0 until batch) {
                    for (row in 0 until rows) {
                        for (col in 0 until cols) {
                            // This is the flat index of (i, row, col) in the input. The next line
                            // is the flat index of (col, row, i) in the result. With shape (2, 3,
                            // 4), input (1, 2, 3) sits at 12+8+3 = 23 and moves to 3*6+2*2+1 = 23.
                            val oldIndex = row * cols + i * rows * cols + col
                            val newIndex = row * batch + col * batch * rows + i
                            dst[newIndex] = src[oldIndex]
                        }
                    }
                }

                return result
            } catch (crash: Throwable) {
                CrashGuard.trackCrash(TensorOps::class.java, crash)
                return null
            }
        }

        @JvmStatic
        fun UpgradeProDialog(
            onDismissRequest: oa.a_2,
            onUpdateProClick: oa.a_2,
            onWatchAdsClick: oa.a_2,
            composer: O.p_2,
            changed: Int
        ) {
            composer.S(-1228355787)
            // Each of the three callbacks has its own bit slot in changed, masked by 6, 0x30 and
            // 0x180. When a slot is zero, composer.h is asked about that callback and the answer
            // sets one of two bits in dirty.
            var dirty = if ((changed and 6) == 0) {
                (if (composer.h(onDismissRequest)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.h(onUpdateProClick)) 32 else 16)
            }
            val dirtyAll = if ((changed and 0x180) == 0) {
                dirty or (if (composer.h(onWatchAdsClick)) 256 else 128)
            } else {
                dirty
            }
            // When the masked bits equal 146 and composer.x() holds, K is called and no sheet
            // content is emitted on this pass.
            if ((dirtyAll and 0x93) == 146 && composer.x()) {
                composer.K()
            } else {
                val sheetState = e1_2.f(6, 2, composer, true)
                val remembered = composer.G()
                // G returns the value remembered at this position. Only when it is the l_2.a
                // sentinel is a new scope holder created through ComposeHelpers, so later passes
                // reuse the same coroutine scope.
                val scope = (
                    if (remembered === l_2.a) ComposeHelpers.rememberScopeHolder(O.d_2.A(composer), composer) else remembered
                    ) as O.y_2
                val coroutineScope = scope.w
                // The "SAVED_LAUNCH" event is logged on every pass that reaches this branch, with
                // no other condition.
                EventLogger.TrackEvent("SAVED_LAUNCH", null, composer, 6, 2)
                val containerColor = AppColors.sheetContainer
                e1_2.a(
                    onDismissRequest,
                    u_2.j(),
                    sheetState,
                    0.0f,
                    null,
                    containerColor,
                    0L,
                    0.0f,
                    0L,
                    OverlayLambdaHolder.a,
                    null,
                    null,
                    W.b_2.b(
                        -971071918,
                        ClotheMatchComparator(coroutineScope, sheetState, onDismissRequest, onUpdateProClick, onWatchAdsClick, 0),
                        composer
                    ),
                    composer,
                    (dirtyAll and 0xe) or 0x30030000,
                    384,
                    3544
                )
            }
            // When r returns a scope, its d is set to an UpgradeDialogRestart holding the same
            // three callbacks and the original changed value, so this dialog can be run again with
            // the same arguments.
            val restartScope = composer.r()
            if (restartScope != null) {
                restartScope.d = UpgradeDialogRestart(onDismissRequest, onUpdateProClick, onWatchAdsClick, changed, 1)
            }
        }

        // Adds the bias b along the last axis of a 3-D tensor, in place.
        @JvmStatic
        fun addInPlace(
            x: Tensor,
            b: Tensor
        ) {
            if (CrashGuard.isTracked(TensorOps::class.java)) return
            try {
                val shape = x.shape
                val batch = shape[0]
                val rows = shape[1]
                val cols = shape[2]
                val result = x.data
                val inputData = b.data
                for (i in 0 until batch) {
                    for (j in 0 until rows) {
                        for (k in 0 until cols) {
                            // Only k is used to index the bias, so b needs at least cols values,
                            // and every (batch, row) position gets the same vector. For cols 2 and
                            // b = [10, 20], each row [1, 2] becomes [11, 22].
                            val flatIdx = j * cols + i * rows * cols + k
                            result[flatIdx] += inputData[k]
                        }
                    }
                }
            } catch (crash: Throwable) {
                CrashGuard.trackCrash(TensorOps::class.java, crash)
            }
        }

        @JvmStatic
        fun compareNullable(
            compare: Comparable<Any?>?,
            other: Comparable<Any?>?
        ): Int {
            return when {
                // Identical references, both null included, compare as 0. A lone null sorts before
                // any value, and two non-null values use the first value's compareTo.
                compare === other -> 0
                compare == null -> -1
                other == null -> 1
                else -> compare.compareTo(other)
            }
        }

        // Joins 2-D tensors along their second axis.
        @JvmStatic
        fun concatTensors(tensors: Array<Tensor>): Tensor? {
            if (CrashGuard.isTracked(TensorOps::class.java)) return null
            try {
                // The first tensor's row count is used for all of them, and each tensor's second
                // axis adds to the total width. An empty array throws on this line, so the call
                // yields null.
                val rows = tensors[0].shape[0]

                var totalCols = 0
                for (tensor in tensors) {
                    totalCols += tensor.shape[1]
                }

                val result = Tensor(intArrayOf(rows, totalCols))
                val resultData = result.data

                for (row in 0 until rows) {
                    // Each result row holds every source row laid side by side in array order. For
                    // inputs of widths 1 and 2, output row r is [a(r,0), b(r,0), b(r,1)].
                    var destIdx = row * totalCols
                    for (src in tensors) {
                        val tData = src.data
                        val tCols = src.shape[1]
                        val startIdx = row * tCols
                        tData.copyInto(
                            destination = resultData,
                            destinationOffset = destIdx,
                            startIndex = startIdx,
                            endIndex = startIdx + tCols
                        )
                        destIdx += tCols
                    }
                }

                return result
            } catch (crash: Throwable) {
                CrashGuard.trackCrash(TensorOps::class.java, crash)
                return null
            }
        }

        @JvmStatic
        fun hasFlag(a: Int, b: Int): Boolean {
            // The result is true only when every bit of b is also set in a. For example, a =
            // 0b0110 with b = 0b0100 gives true, and b = 0 always gives true.
            return (a and b) == b
        }

        @JvmStatic
        fun conv2d(x: Tensor, w: Tensor): Tensor? {
            if (CrashGuard.isTracked(TensorOps::class.java)) return null
            try {
                val iShape = x.shape
                // The input is read as (items, sequence length, width), and the kernel as (window
                // height, width, output channels). The kernel slides only along the sequence axis,
                // so dstH = srcH - kH + 1. For example, length 10 with window 3 gives 8 positions.
                val inH = iShape[0]
                val srcH = iShape[1]
                val srcW = iShape[2]
                val kShape = w.shape
                val kH = kShape[0]
                val dstH = srcH - kH + 1
                val dstW = kShape[2]
                val result = Tensor(intArrayOf(inH, dstH, dstW))
                val src = x.data
                val dst = result.data
                val kData = w.data

                for (i in 0 until inH) {
                    for (outCh in 0 until dstW) {
                        for (y in 0 until dstH) {
                            var dot = 0.0f
                            for (ki in 0 until kH) {
                                for (kw in 0 until srcW) {
                                    // The kernel index (ki * srcW + kw) * dstW + outCh means the
                                    // kernel's second axis must equal the input width srcW, while
                                    // the kernel's own value at index 1 is never read.
                                    dot = src[(ki + y) * srcW + srcH * srcW * i + kw] *
                                        kData[(ki * srcW + kw) * dstW + outCh] + dot
                                }
                            }
                            dst[y * dstW + dstH * dstW * i + outCh] = dot
                        }
                    }
                }

                return result
            } catch (crash: Throwable) {
                CrashGuard.trackCrash(TensorOps::class.java, crash)
                return null
            }
        }

        @JvmStatic
        fun denseLayer(
            x: Tensor,
            w: Tensor,
            b: Tensor
        ): Tensor? {
            if (CrashGuard.isTracked(TensorOps::class.java)) return null
            try {
                val batch = x.shape[0]
                val rows = b.shape[0]
                // If matMul yields null, the !! throws here, and the catch below records it, so
                // this method yields null too.
                val result = matMul(x, w)!!

                val biasData = b.data
                val resultData = result.data
                for (i in 0 until batch) {
                    for (j in 0 until rows) {
                        // The bias length comes from b's own shape, so it must match the matrix
                        // product's column count. Each output row gets the same bias vector added.
                        resultData[i * rows + j] += biasData[j]
                    }
                }

                return result
            } catch (crash: Throwable) {
                CrashGuard.trackCrash(TensorOps::class.java, crash)
                return null
            }
        }

        // Looks up an embedding row for each of the first 128 token ids of every text.
        @JvmStatic
        fun embedTokens(
            texts: Array<String>,
            w: Tensor
        ): Tensor? {
            if (CrashGuard.isTracked(TensorOps::class.java)) return null
            try {
                val length = texts.size
                val size = w.shape[1]
                // Every text produces exactly 128 positions, so TensorUtils.vectorize has to
                // return at least 128 ids, each a valid row index into w.
                val tensor = Tensor(intArrayOf(length, 128, size))
                val tensorData = tensor.data
                val embeddingData = w.data
                for (i in 0 until length) {
                    val ids = TensorUtils.vectorize(texts[i])
                    for (id in 0 until 128) {
                        // Each id selects one row of w, which is copied whole into the result at
                        // position (i, id). For width 4 and id 7, floats 28 to 31 of w are copied.
                        val startIdx = ids[id] * size
                        embeddingData.copyInto(
                            destination = tensorData,
                            destinationOffset = id * size + size * 128 * i,
                            startIndex = startIdx,
                            endIndex = startIdx + size
                        )
                    }
                }

                return tensor
            } catch (crash: Throwable) {
                CrashGuard.trackCrash(TensorOps::class.java, crash)
                return null
            }
        }

        // Flattens every axis after the first.
        @JvmStatic
        fun reshapeTo2d(x: Tensor) {
            if (CrashGuard.isTracked(TensorOps::class.java)) return
            try {
                val shape = x.shape
                // Tensors with one axis or none are left unchanged.
                if (1 >= shape.size) {
                    return
                }
                val size = shape.size

                var flatSize = 1
                // Shape [2, 3, 4] becomes [2, 12]. The shape is replaced before the data is
                // copied.
                for (i in 1 until size) {
                    flatSize *= x.shape[i]
                }

                val newShape = intArrayOf(
                    x.shape[0],
                    flatSize
                )

                x.shape = newShape

                val capacity = TensorUtils.capacity(newShape)
                val newData = FloatArray(capacity)
                val oldData = x.data
                // The copy takes the smaller of the old size and the new capacity, and any
                // remaining slots stay zero. Element order is unchanged, because a row-major
                // layout already matches the flattened view.
                val copyLength = minOf(x.size, capacity)
                oldData.copyInto(
                    destination = newData,
                    destinationOffset = 0,
                    startIndex = 0,
                    endIndex = copyLength
                )

                x.data = newData
                x.size = capacity
            } catch (crash: Throwable) {
                CrashGuard.trackCrash(TensorOps::class.java, crash)
            }
        }

        @JvmStatic
        fun ComponentCallbacks.getKoinScope(): Ob.a_2 {
            // This throws when Fb.a_2.b is null, so it works only after the application object
            // there has been set.
            val application = Fb.a_2.b
                ?: throw IllegalStateException("KoinApplication has not been started")
            return (application.x as Nb.a_2).b
        }

        @JvmStatic
        fun fiveBitIndex(value: Int, shift: Int): Int {
            // The result always falls between 0 and 31. For example, value 0x3E0 with shift 5
            // gives 31, and value 0x20 with shift 5 gives 1.
            return (value shr shift) and 0x1f
        }

        @JvmStatic
        fun E4.a_2.mapData(
            data: Any,
            size: Size
        ): Any {
            var result = data

            val measuredMappers = this.z as List<*>
            for (i in 0 until measuredMappers.size) {
                val mapper = measuredMappers[i] as m_2
                if (mapper.w != null) {
                    throw ClassCastException()
                }
                if ((mapper.x as Class<*>).isAssignableFrom(data.javaClass)) {
                    throw NullPointerException("null cannot be cast to non-null type coil.map.MeasuredMapper<kotlin.Any, *>")
                }
            }

            // The mappers run in list order, and each one is tested against the current result, so
            // a later mapper sees the output of an earlier one. A mapper whose class matches but
            // whose w is null throws.
            val mappers = this.y as List<*>
            for (i in 0 until mappers.size) {
                val mapper = mappers[i] as m_2
                val valueMapper = mapper.w as Y3.b_2?
                if ((mapper.x as Class<*>).isAssignableFrom(result.javaClass)) {
                    if (valueMapper == null) {
                        throw NullPointerException("null cannot be cast to non-null type coil.map.Mapper<kotlin.Any, *>")
                    }
                    // The value is replaced only when a accepts it. Otherwise the same value goes
                    // on to the next mapper.
                    if (valueMapper.a(result)) {
                        result = valueMapper.b(result)
                    }
                }
            }

            return result
        }

        @JvmStatic
        fun maxPoolWindow(
            x: Tensor,
            windowSize: Int
        ): Tensor? {
            if (CrashGuard.isTracked(TensorOps::class.java)) return null
            try {
                val iShape = x.shape
                val batch = iShape[0]
                val srcLen = iShape[1]
                val size = iShape[2]
                // Pooling uses stride 1 along the second axis, so length 10 with window 3 gives 8
                // outputs per channel. Every window starts from negative infinity, so its maximum
                // always comes from the input.
                val resultLen = srcLen - windowSize + 1

                val result = Tensor(intArrayOf(batch, resultLen, size))
                val src = x.data
                val dst = result.data

                for (i in 0 until batch) {
                    for (b in 0 until size) {
                        for (pos in 0 until resultLen) {
                            val offset = pos * size
                            val dstIdx = i * resultLen * size + offset + b
                            val srcStart = i * srcLen * size + offset + b

                            dst[dstIdx] = Float.NEGATIVE_INFINITY

                            for (k in 0 until windowSize) {
                                // Consecutive window elements are size floats apart, because the
                                // channel axis is innermost. For size 4, the element k steps into
                                // the window is found at srcStart + 4k.
                                dst[dstIdx] = maxOf(dst[dstIdx], src[k * size + srcStart])
                            }
                        }
                    }
                }

                return result
            } catch (crash: Throwable) {
                CrashGuard.trackCrash(TensorOps::class.java, crash)
                return null
            }
        }

        @JvmStatic
        fun matMul(x: Tensor, w: Tensor): Tensor? {
            if (CrashGuard.isTracked(TensorOps::class.java)) return null
            try {
                val batch = x.shape[0]
                val wShape = w.shape
                // The inner dimension k is taken from w's first axis, so each row of x must hold
                // at least k floats. For example, x [1, 2] times w [[3, 4], [5, 6]] gives [13,
                // 16].
                val k = wShape[0]
                val rows = wShape[1]
                val result = Tensor(intArrayOf(batch, rows))
                val aData = x.data
                val bData = w.data
                val resultData = result.data

                for (i in 0 until batch) {
                    for (j in 0 until rows) {
                        val idx = i * rows + j
                        // Each output cell is reset before it is summed, which keeps the result
                        // independent of what the new tensor held before.
                        resultData[idx] = 0.0f
                        for (kIdx in 0 until k) {
                            val prev = resultData[idx]
                            resultData[idx] = aData[i * k + kIdx] * bData[kIdx * rows + j] + prev
                        }
                    }
                }

                return result
            } catch (crash: Throwable) {
                CrashGuard.trackCrash(TensorOps::class.java, crash)
                return null
            }
        }

        @JvmStatic
        fun loadGlideModule(className: String): GlideModule {
            val clazz: Class<*>
            try {
                // A missing class becomes IllegalArgumentException. Failures in the no-argument
                // constructor are wrapped as RuntimeException through glideModuleFailure.
                clazz = Class.forName(className)
            } catch (e: ClassNotFoundException) {
                throw IllegalArgumentException("Unable to find GlideModule implementation", e)
            }
            val instance: Any = try {
                clazz.getDeclaredConstructor().newInstance()
            } catch (e: InstantiationException) {
                glideModuleFailure(clazz, e)
            } catch (e: IllegalAccessException) {
                glideModuleFailure(clazz, e)
            } catch (e: NoSuchMethodException) {
                glideModuleFailure(clazz, e)
            } catch (e: InvocationTargetException) {
                glideModuleFailure(clazz, e)
            }
            // An instance of any other type produces a RuntimeException whose message includes the
            // instance, formatted by Messages.withPrefix.
            return instance as? GlideModule
                ?: throw RuntimeException(Messages.withPrefix(instance, "Expected instanceof GlideModule, but found: "))
        }

        @JvmStatic
        fun reluInPlace(x: Tensor) {
            if (CrashGuard.isTracked(TensorOps::class.java)) return
            try {
                val data = x.data
                // Every negative value becomes 0, and zero and positive values stay as they are.
                // NaN also stays unchanged, since it is never less than 0.
                for (i in data.indices) {
                    if (data[i] < 0.0f) {
                        data[i] = 0.0f
                    }
                }
            } catch (crash: Throwable) {
                CrashGuard.trackCrash(TensorOps::class.java, crash)
            }
        }

        @JvmStatic
        fun E4.a_2.requireDecoder(
            data: Any,
            source: eb.i_2,
            mimeType: String?
        ): V3.g_2 {
            val decoders = this.B as List<*>
            var decoder: V3.g_2? = null
            // The decoder list is walked in order, and the first one whose b accepts the source is
            // used. When none accepts it, an IllegalStateException names the data.
            for (i in 0 until decoders.size) {
                val candidate = decoders[i] as V3.g_2
                if (candidate.b(source)) {
                    decoder = candidate
                    break
                }
            }
            if (decoder == null) {
                throw IllegalStateException(Messages.withPrefix(data, "Unable to decode data. No decoder supports: "))
            }
            return decoder
        }

        @JvmStatic
        fun E4.a_2.requireFetcher(
            data: Any
        ): W3.e_2 {
            val fetchers = this.A as List<*>
            var match: m_2? = null
            // A fetcher is chosen only when its class accepts the data's runtime class and its a
            // also accepts the data. The first such fetcher in list order wins.
            for (i in 0 until fetchers.size) {
                val candidate = fetchers[i] as m_2
                val target = candidate.w as W3.e_2?
                if ((candidate.x as Class<*>).isAssignableFrom(data.javaClass)) {
                    if (target == null) {
                        throw NullPointerException("null cannot be cast to non-null type coil.fetch.Fetcher<kotlin.Any>")
                    }
                    if (target.a(data)) {
                        match = candidate
                        break
                    }
                }
            }
            if (match == null) {
                throw IllegalStateException(Messages.withPrefix(data, "Unable to fetch data. No fetcher supports: "))
            }
            val fetcher = match.w
                ?: throw NullPointerException("null cannot be cast to non-null type coil.fetch.Fetcher<T>")
            return fetcher as W3.e_2
        }
    }
}
