/*
 * Runs one of many small bodies chosen by the integer kind fixed at construction, casting target
 * to the type that body expects, so a mismatched target and kind fail with ClassCastException only
 * when invoke runs. Each call dispatches through a single when, and any kind without a branch
 * builds a new NavigationSnapshot. Some bodies build and return a value from the target, while
 * others change the target and return Unit or true. The one-argument constructor fixes kind 19,
 * which calls the target as a producer and returns its result as a list.
 */
package app.inspector

import android.os.StatFs
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView

import androidx.compose.foundation.lazy.layout.X_2
import androidx.lifecycle.a0_2
import androidx.lifecycle.q0_2

import app.executor.CommonHelpers
import app.webview.ComponentHost
import app.webview.HostComponent
import async.ResumableImpl
import collect.ListHelpers
import connection.LiveConnection
import content.ContentSource
import core.AnimatedFloatState
import core.ClotheItem2
import core.CompositionScheduler
import core.PickerLoadJob
import core.PickerViewModel
import core.SchedulerState
import drawing.SizedProvider
import handles.ClosableHandle
import hashing.SlotMap
import http.ClientBuilder
import http.DiskCache
import http.NetworkClient
import imaging.ImageLoaderConfig
import input.InputTarget
import invalidation.NodeInvalidation
import media.codec.TaggedHolder
import navigation.NavigationSnapshot
import nodes.CachedDrawNode
import nodes.CachedOutlineNode
import observation.ObservedScope
import observation.ObserverRegistry
import panels.ExpandablePanel
import panels.PanelNode
import saving.SaveableEntry
import saving.StateRegistry
import sizing.PackedSize
import sources.SourceHolder
import storage.FileProducer
import toggles.ToggleNode
import units.IntPair
import units.PackedIntPair
import units.ScaleProvider
import window.PopupHost
import wrappers.SourceWrapper

import java.io.File
import java.security.cert.X509Certificate
import java.util.concurrent.CancellationException

import javax.net.ssl.SSLPeerUnverifiedException

// Several small lambda bodies merged into one class; `kind` selects the body that runs.
class LambdaDispatcher : () -> Any? {
    /**
     * Holds the object the selected body works on; its real type depends on kind and is checked
     * only by the casts in invoke.
     */
    val target: Any?
    val kind: Int

    constructor(target: Any?, kind: Int) { this.kind = kind; this.target = target }

    // Wraps a producer whose result is returned as a list (kind 19).
    constructor(callback: () -> Any?) : this(callback, 19)

    /**
     * Casts to List, function and MutableList types are unchecked, so a wrong element type only
     * surfaces later, where the elements are used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        0 -> (target as OwnerProducer).owner.viewModelStore
        1 -> (target as HostFragment).requireActivity().viewModelStore
        // A null WebView makes the safe call a no-op, and Unit is still returned.
        2 -> { (target as WebView?)?.goBack(); Unit }
        3 -> (target as ComponentHost).component.value as HostComponent
        4 -> ((target as FileProducer).invoke() as File).let { file ->
            val ext = file.name.substringAfterLast('.', "")
            // The part after the last dot must equal preferences_pb: settings.preferences_pb
            // passes, while settings.json, or a name with no dot (which yields the empty default),
            // throws.
            if (ext != "preferences_pb") throw IllegalStateException("File extension for file: $file does not match required extension for Preferences file: preferences_pb")
            com.facebook.k.v(file.absoluteFile)
        }
        // The callback receives the negated checked value and this body never writes checked
        // itself, so the node changes only if the callback updates it.
        5 -> (target as ToggleNode).let { it.onCheckedChange.invoke(!it.checked); Unit }
        6 -> target as ContentSource
        7 -> (target as IntPair).let { PackedIntPair(CommonHelpers.packIntPair(it.first, it.second)) }
        // The cache is cleared before the three invalidations, so the remeasure and redraw they
        // trigger cannot reuse the old cached value.
        8 -> (target as CachedDrawNode).let { it.cache = null; NodeInvalidation.invalidatePlacement(it); NodeInvalidation.invalidateMeasure(it); NodeInvalidation.invalidateDraw(it); true }
        9 -> (target as CachedOutlineNode).let { it.cache = null; NodeInvalidation.invalidatePlacement(it); NodeInvalidation.invalidateMeasure(it); NodeInvalidation.invalidateDraw(it); true }
        // Throws ClassCastException if the state holds anything but a Boolean.
        10 -> (target as ExpandablePanel).let { it.expandedState.value = !(it.expandedState.value as Boolean); Unit }
        11 -> { NodeInvalidation.invalidateDraw(target as PanelNode); Unit }
        12 -> (target as AnimatedFloatState).value as Float
        13 -> (target as ScaleProvider).scale(125)
        14 -> (target as ClosableHandle).close().let { true }
        15 -> ((target as InputTarget).view as View).context.getSystemService("input_method") as InputMethodManager
        16 -> BaseInputConnection((target as TaggedHolder).view as View, false)
        17 -> (target as PickerViewModel).run {
            // Groups the items by id (and tag, when present); repeated keys collect their items in a list.
            val grouped = SlotMap(items.size)
            for (matcher in items) {
                val tag = matcher.tag
                val id = matcher.id
                val key = if (tag != null) ClotheItem2(id, tag) as Any else id
                // A negative result means the key is absent, and its inverse is the free slot, so
                // -4 means slot 3 is filled.
                val index = grouped.findInsertIndex(key)
                val isNew = index < 0
                val existing = if (!isNew) grouped.values[index] else null
                // For three untagged items with id 5, the first is stored alone, the second joins
                // it through ListHelpers.pairList, and the third is appended in place only if the
                // stored value is already a MutableList.
                val entry = if (existing != null) { if (existing is MutableList<*>) (existing as MutableList<Any?>).apply { add(matcher) } else ListHelpers.pairList(existing, matcher) } else matcher
                if (isNew) { grouped.keys[index.inv()] = key; grouped.values[index.inv()] = entry } else grouped.values[index] = entry
            }
            PickerLoadJob(grouped)
        }
        18 -> (target as CompositionScheduler).run {
            val awaiter = synchronized(stateLock) {
                val j = takeAwaiter()
                // Any state that compares at or below ShuttingDown throws, with closeCause
                // attached as the cause of the exception.
                if ((state.value as SchedulerState).compareTo(SchedulerState.ShuttingDown) <= 0) throw CancellationException("Recomposer shutdown; frame clock awaiter will never resume").also { it.initCause(closeCause) } else j
            }
            // The awaiter is resumed after the synchronized block ends, so the resumed code never
            // runs while stateLock is held.
            if (awaiter != null) { (awaiter as ResumableImpl).resume(Unit) }
            Unit
        }
        // Only SSLPeerUnverifiedException turns into an empty list; any other exception, or a
        // result that is not a List, propagates.
        19 -> try { ((target as () -> Any?)() as List<*>) } catch (e: SSLPeerUnverifiedException) { emptyList<Any?>() }
        20 -> (target as SizedProvider).let {
            // 9205357640488583168L is the sentinel packed size that is skipped.
            if ((it.size.value as PackedSize).packedValue != 9205357640488583168L && !PackedSize.isEmpty((it.size.value as PackedSize).packedValue)) it.factory.create((it.size.value as PackedSize).packedValue) else null
        }
        21 -> (target as ImageLoaderConfig).let {
            val builder = ClientBuilder()
            val cacheDirectory = File(it.applicationContext.cacheDir, "image_cache")
            // The directory is created first so that StatFs receives a path that exists.
            cacheDirectory.mkdirs()
            var maxSize = 10485760L
            try {
                val fs = StatFs(cacheDirectory.absolutePath)
                // Two percent of the filesystem's total bytes is passed along with the 10485760
                // and 262144000 bounds; for 64 GiB that is about 1.37 GB. If anything throws,
                // maxSize stays at 10485760.
                maxSize = com.bumptech.glide.c_2.k((0.02 * fs.blockCountLong * fs.blockSizeLong).toLong(), 10485760L, 262144000L)
            } catch (e: Exception) {
                // Keeps the default cache size.
            }
            builder.cache = DiskCache(cacheDirectory, maxSize)
            NetworkClient(builder)
        }
        // Throws NullPointerException when there is no handshake, and ClassCastException if any
        // certificate is not an X509Certificate.
        22 -> ((target as LiveConnection).handshake!!.peerCertificates() as Iterable<*>).map { it as X509Certificate }
        23 -> (target as PopupHost).let { host ->
            val parent = PopupHost.parentLayout(host)
            (if (parent != null && parent.isAttached()) parent else null) != null && host.popupContentSize != null
        }
        24 -> (target as SaveableEntry).let { entry ->
            val saver = entry.saver
            // A null value throws here, before the saver is called.
            val value = entry.value ?: throw IllegalArgumentException("Value should be initialized")
            saver.save(entry, value)
        }
        25 -> SourceWrapper(target as SourceHolder, 1)
        26 -> {
            // Delivers the pending changed values of every observed scope until none are left.
            do {
                val registry = target as ObserverRegistry
                synchronized(registry.scopes) {
                    // While a delivery pass is running, isNotifying makes any nested call skip
                    // delivery instead of walking the same scopes again.
                    if (!registry.isNotifying) {
                        registry.isNotifying = true
                        try {
                            val scopes = registry.scopes
                            val size = scopes.size
                            if (size > 0) {
                                val content = scopes.content
                                var i = 0
                                do {
                                    val scope = content[i] as ObservedScope
                                    val changed = scope.changedValues
                                    val elements = changed.elements
                                    val metadata = changed.metadata
                                    // The metadata array has one trailing word more than the
                                    // groups read here, so a two-word array gives lastGroup 0 and
                                    // reads a single group.
                                    val lastGroup = metadata.size - 2
                                    if (lastGroup >= 0) {
                                        var group = 0
                                        while (true) {
                                            // Each metadata word describes eight slots, one byte each.
                                            var word = metadata[group]
                                            // If the masked test matches the constant, the whole
                                            // group is skipped without examining its eight bytes.
                                            if ((word.inv() shl 7 and word and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                                                // This yields 8 for every group before lastGroup and
                                                // 7 for lastGroup itself: for lastGroup 2, group 0
                                                // gives (-2).inv() = 1 and 1 ushr 31 = 0, while
                                                // group 2 gives (0).inv() = -1 and -1 ushr 31 = 1.
                                                val slots = 8 - ((group - lastGroup).inv() ushr 31)
                                                for (slot in 0 until slots) {
                                                    // Only a low byte below 128 marks a slot whose
                                                    // element is delivered.
                                                    if ((word and 0xffL) < 128L) {
                                                        // Group 2, slot 3 reads element 19, because group
                                                        // shl 3 is 16.
                                                        val element = elements[(group shl 3) + slot]
                                                        scope.onChanged.invoke(element)
                                                    }
                                                    word = word shr 8
                                                }
                                                if (slots != 8) {
                                                    break
                                                }
                                            }
                                            if (group == lastGroup) {
                                                break
                                            }
                                            group++
                                        }
                                    }
                                    // Each scope's changed set is cleared after its elements are
                                    // delivered, so a later pass sees only values recorded after
                                    // this point.
                                    changed.clear()
                                } while (++i < size)
                            }
                        } finally {
                            // The flag is reset in finally, so an exception thrown from onChanged
                            // does not block later passes.
                            registry.isNotifying = false
                        }
                    }
                }
            } while (ObserverRegistry.hasPendingChanges(target as ObserverRegistry))
            Unit
        }
        27 -> X_2(target as StateRegistry, emptyMap())
        28 -> a0_2.i(target as q0_2)
        else -> NavigationSnapshot()
    }
}
