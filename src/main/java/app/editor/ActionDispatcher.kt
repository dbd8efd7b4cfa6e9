/*
 * Runs one of many unrelated small actions, chosen by an integer kind, against a payload object
 * supplied at construction. The dispatcher is a no-argument function, so callers can hand it on as
 * a callback and call it later. Each branch casts the payload to the type that branch needs, so
 * the kind and the payload must match or the cast throws. Most branches only read a value or wrap
 * the payload. The click branches also log an analytics event, and the decode branch reads the
 * image source in separate passes, each rechecked for read errors.
 */
package app.editor

import actions.ClickAction
import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorSpace
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.async.GenericHolder
import app.billing.BillingPlan
import app.clothe.ClotheViewModel
import app.clothe.InitialState
import app.clothe.ProvidersFactory
import app.telrevel.ui.PaywallKt
import app.geometry.PrecisionMode
import app.geometry.Size2
import app.remoteconfig.ProductListTypeToken
import app.remoteconfig.RemoteConfigManager
import areas.AreaObserver
import arguments.ArgumentPair
import bindings.ViewLookup
import builders.DescriptorBuildAction
import caches.BitmapPool
import classpath.ArchiveOpener
import classpath.ClassPathScanner
import com.android.billingclient.api.i_2
import com.calvoza.telrevel.screen.editor.EditorActivity
import compat.SystemServiceHelper
import components.ScreenComponent
import config.RemoteConfigProvider
import coroutines.CoroutineLaunchers
import databinding.OccasionBinding
import decoding.BitmapDecoder
import decoding.DecodeResult
import decoding.ExifData
import decoding.ExifSource
import decoding.ImagePaint
import descriptors.ContextDescriptor
import descriptors.PolymorphicKind
import descriptors.SerialDescriptor
import descriptors.SerialDescriptorImpl
import display.DisplayState
import exif.ExifReader
import fallbacks.CacheFallback
import app.editor2.DragState
import app.editor2.SwipeSettleAction
import hashing.SerializersHelper
import holders.QueryProductDetailsParams
import imageoptions.DecodeOptionKeys
import imageoptions.DecodeSizeKeys
import imagepicker.ConfirmDialogFragment
import images.ImageLoaderState
import images.OptionResolver
import java.io.File
import java.net.URI
import java.util.Collections
import kotlin.math.roundToInt
import loading.RequestHolder
import memory.ImageCache
import memory.MemoryCache
import parameters.ParamsHolder
import pickers.ClosableHandle
import pickers.PickerLauncher
import requests.ContextRequest
import screens.PathFilter
import screens.ScreenHost
import serialization.SerializerFactory
import serializers.PolymorphicSerializer
import sources.StateSource
import streams.ErrorTrackingSource
import streams.SourceInputStream
import typetokens.JsonTypeWrapper
import values.ValueHolder
import wrappers.ValueWrapper

/**
 * Both properties are fixed once built, and no state is kept between calls, so invoking the same
 * dispatcher twice runs the same action on the same payload again.
 */
class ActionDispatcher(val payload: Any?, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        // Kinds 18, 19, 20 and 25 all run the same wardrobe close action, and any kind not listed,
        // including negative values, falls through to wrapping the payload in a one-item list.
        when (kind) {
            28 -> return currentPayload()
            27 -> return closeSettings()
            26 -> return stateSnapshot()
            25 -> return closeWardrobeOccasion()
            24 -> return buildParameters()
            23 -> return wrapProvidedValue()
            22 -> return resetClotheState()
            21 -> return displayState()
            20 -> return closeWardrobeOccasion()
            19 -> return closeWardrobeOccasion()
            18 -> return closeWardrobeOccasion()
            17 -> return decodeBitmap()
            16 -> return classpathRoots()
            15 -> return screenComponent()
            14 -> return closeImagePickerWarning()
            13 -> return pagingSnapshot()
            12 -> return buildImageCache()
            11 -> return singlePairList()
            10 -> return nextCursorRow()
            9 -> return inflateOccasionBinding()
            8 -> return arrayIterator()
            7 -> return closeEditor()
            6 -> return restartDragJob()
            5 -> return findCheapestOffer()
            4 -> return loadPremiumPlans()
            3 -> return descriptorHashCode()
            2 -> return buildPolymorphicDescriptor()
            1 -> return observingAreasMessage()
            0 -> return skippedAreaMessage()
            else -> return requestList()
        }
    }

    private fun currentPayload(): Any? {
        return payload
    }

    private fun closeSettings(): Unit {
        // The local shadows the property, so the rest of this method works with the cast click
        // action; the action runs before the event is logged.
        val payload = this.payload as ClickAction
        payload.invoke()
        PaywallKt.logEvent("SETTING_CLICK_BACK")
        return Unit
    }

    private fun stateSnapshot(): Any? {
        return (payload as StateSource).snapshot()
    }

    private fun closeWardrobeOccasion(): Unit {
        (payload as ClickAction).invoke()
        PaywallKt.logEvent("WARDROBE_OCCASION_CLICK_BACK")
        return Unit
    }

    private fun buildParameters(): ParamsHolder {
        val args = payload as ArgumentPair
        // The two arguments keep their order as first and second, and the list is mutable, so the
        // holder may add or change entries later.
        val parameters = arrayOf<Any?>(args.first, args.second)
        return ParamsHolder(2, parameters.toMutableList())
    }

    private fun wrapProvidedValue(): ValueWrapper {
        // The factory is called on every invoke, so each call wraps a freshly provided value
        // rather than a cached one.
        val holder = (payload as ProvidersFactory).invoke() as ValueHolder
        return ValueWrapper(holder)
    }

    private fun resetClotheState(): Unit {
        val viewModel = payload as ClotheViewModel
        // Retry until the state is swapped atomically.
        do {
            // The flow and its value are read again on each pass, so a write by another thread
            // between the read and the swap makes the swap fail and the loop retry with the newer
            // value.
            val flow = viewModel.state
            val old = flow.value
        } while (!flow.compareAndSet(old, InitialState))
        return Unit
    }

    private fun displayState(): DisplayState {
        // The stored value is cast on every call, so this reads whatever display state the loader
        // holds at that moment.
        return (payload as ImageLoaderState).settings.displayState.value as DisplayState
    }

    /**
     * Decodes in three passes over one buffered source: the bounds and mime type, then optional
     * EXIF orientation, then the pixels. Each pass's result steers the options for the next.
     */
    private fun decodeBitmap(): DecodeResult {
        val options = BitmapFactory.Options()
        val decoder = payload as BitmapDecoder
        // Read errors on the underlying source are recorded here, and after each pass they are
        // rethrown, so a failed read shows up as that exception rather than as missing bounds or a
        // null bitmap.
        val errorSource = ErrorTrackingSource(decoder.imageSource.source(), 1)
        val bufferedSource = android.support.v4.media.session.b_2.g(errorSource)

        // First pass only reads the bounds and the mime type.
        options.inJustDecodeBounds = true
        // The bounds pass and the EXIF pass read through peek() views, and only the final decode
        // reads the buffered source itself.
        BitmapFactory.decodeStream(SourceInputStream(bufferedSource.peek(), 2), null, options)
        errorSource.exception?.let { throw it }
        options.inJustDecodeBounds = false

        val outMimeType = options.outMimeType
        // In mode 0, EXIF is read only for JPEG, WebP, HEIC and HEIF; every other mode reads it
        // whatever the mime type, and a null mime type in mode 0 skips it.
        val readExif = when (decoder.exifPolicy.mode) {
            0 -> outMimeType != null && (outMimeType == "image/jpeg" || outMimeType == "image/webp" ||
                    outMimeType == "image/heic" || outMimeType == "image/heif")
            else -> true
        }
        val exifData = if (readExif) {
            val exif = ExifReader(ExifSource(SourceInputStream(bufferedSource.peek(), 2)))
            val orientation = exif.orientation()
            // Orientations 2, 4, 5 and 7 are mirrored.
            val isFlipped = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5
            ExifData(isFlipped, exif.rotationDegrees())
        } else {
            ExifData.NONE
        }
        errorSource.exception?.let { throw it }

        options.inMutable = false
        val requestOptions = decoder.options
        // The preferred color space is set only when the request has one, so the platform default
        // is kept otherwise.
        if ((OptionResolver.getOption(requestOptions, DecodeOptionKeys.COLOR_SPACE) as ColorSpace?) != null) {
            options.inPreferredColorSpace = OptionResolver.getOption(requestOptions, DecodeOptionKeys.COLOR_SPACE) as ColorSpace?
        }
        options.inPremultiplied = OptionResolver.getOption(requestOptions, DecodeOptionKeys.PREMULTIPLIED) as Boolean
        var config = OptionResolver.getOption(requestOptions, DecodeOptionKeys.BITMAP_CONFIG) as Bitmap.Config?
        val rotation = exifData.rotationDegrees
        val flipped = exifData.isFlipped
        // Transformed bitmaps are drawn through a canvas, which hardware bitmaps do not support.
        if ((flipped || rotation > 0) && (config == null || config == Bitmap.Config.HARDWARE)) {
            config = Bitmap.Config.ARGB_8888
        }
        // RGB_565 has no alpha channel, so it is used only for JPEG, and only when the config so
        // far is ARGB_8888.
        if ((OptionResolver.getOption(requestOptions, DecodeOptionKeys.ALLOW_RGB_565) as Boolean) &&
            config == Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg"
        ) {
            config = Bitmap.Config.RGB_565
        }
        val outConfig = options.outConfig
        // A half-float source keeps RGBA_F16 unless a hardware bitmap was asked for, so wide-range
        // images are not reduced to the requested config.
        options.inPreferredConfig = if (outConfig == Bitmap.Config.RGBA_F16 && config != Bitmap.Config.HARDWARE) {
            Bitmap.Config.RGBA_F16
        } else {
            config
        }

        val outWidth = options.outWidth
        val outHeight = options.outHeight
        if (outWidth > 0 && outHeight > 0) {
            // For 90 and 270 degrees the width and height are swapped, so sizes are compared in
            // the orientation the image will be shown in, e.g. a 4000x3000 photo rotated 90
            // degrees is treated as 3000x4000.
            val srcWidth = if (rotation != 90 && rotation != 270) outWidth else outHeight
            val srcHeight = if (rotation != 90 && rotation != 270) outHeight else outWidth
            val maxSize = OptionResolver.getOption(requestOptions, DecodeSizeKeys.MAX_SIZE) as Size2
            val size = requestOptions.size
            val scale = requestOptions.scale
            // Width and height are packed into the high and low 32 bits.
            val dstSize = android.support.v4.media.session.b_2.j(srcWidth, srcHeight, size, scale, maxSize)
            val dstWidth = (dstSize shr 32).toInt()
            val dstHeight = (dstSize and 0xffffffffL).toInt()
            // Sample sizes are powers of two, rounded down from the integer ratio: a 4000 wide
            // source with a 1500 wide target gives 4000 / 1500 = 2, so the sample is 2.
            val widthSampleSize = Integer.highestOneBit(srcWidth / dstWidth)
            val heightSampleSize = Integer.highestOneBit(srcHeight / dstHeight)
            // Ordinal 0 takes the smaller sample, which decodes more pixels, and ordinal 1 the
            // larger; a ratio below 1 gives 0 from highestOneBit, which the next check lifts to 1.
            var sampleSize = when (scale.ordinal) {
                0 -> Math.min(widthSampleSize, heightSampleSize)
                1 -> Math.max(widthSampleSize, heightSampleSize)
                else -> throw NoWhenBranchMatchedException()
            }
            if (sampleSize < 1) {
                sampleSize = 1
            }
            options.inSampleSize = sampleSize
            val sample = sampleSize.toDouble()
            // These ratios say how much the sampled image still has to be scaled. For 4000x3000
            // sampled by 2 to a 1500x1125 target, both are 1500 / 2000 = 0.75.
            val widthPercent = dstWidth / (srcWidth / sample)
            val heightPercent = dstHeight / (srcHeight / sample)
            // The pairing is the reverse of the sample choice: ordinal 0 takes the larger ratio
            // and ordinal 1 the smaller.
            var scaleFactor = when (scale.ordinal) {
                0 -> Math.max(widthPercent, heightPercent)
                1 -> Math.min(widthPercent, heightPercent)
                else -> throw NoWhenBranchMatchedException()
            }
            // An inexact request never upscales, so any factor above 1 is clamped to 1 and
            // decoding stops at the sampled size.
            if (requestOptions.precision == PrecisionMode.INEXACT && scaleFactor > 1.0) {
                scaleFactor = 1.0
            }
            val unscaled = scaleFactor == 1.0
            // BitmapFactory scales by inTargetDensity / inDensity, so setting one density to
            // Int.MAX_VALUE and the other from the factor gives the scale. With a factor of 0.75,
            // the target is about 0.75 * Int.MAX_VALUE and the result is scaled to three quarters.
            options.inScaled = !unscaled
            if (!unscaled) {
                if (scaleFactor > 1.0) {
                    options.inDensity = (Int.MAX_VALUE / scaleFactor).roundToInt()
                    options.inTargetDensity = Int.MAX_VALUE
                } else {
                    options.inDensity = Int.MAX_VALUE
                    options.inTargetDensity = (Int.MAX_VALUE * scaleFactor).roundToInt()
                }
            }
        } else {
            // Without valid bounds no target size can be worked out, so the image is decoded at
            // full size and unscaled.
            options.inSampleSize = 1
            options.inScaled = false
        }

        // use closes the buffered source once this last pass has read it, whether or not decoding
        // succeeds.
        var bitmap = bufferedSource.use {
            BitmapFactory.decodeStream(SourceInputStream(it, 2), null, options)
        }
        errorSource.exception?.let { throw it }
        if (bitmap == null) {
            throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the image source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
        }
        val context = requestOptions.context
        // The scaling trick leaves the decoded density at an extreme value, so it is replaced with
        // the display density to keep the bitmap from being rescaled when drawn.
        bitmap.density = context.resources.displayMetrics.densityDpi
        if (flipped || rotation > 0) {
            val matrix = Matrix()
            val centerX = bitmap.width / 2.0f
            val centerY = bitmap.height / 2.0f
            if (flipped) {
                // The mirror is applied before the rotation, both around the bitmap's center,
                // matching the order the EXIF orientation is read in.
                matrix.postScale(-1.0f, 1.0f, centerX, centerY)
            }
            if (rotation > 0) {
                matrix.postRotate(rotation.toFloat(), centerX, centerY)
            }
            val rect = RectF(0.0f, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat())
            // Rotating around the center can move the image off the origin. For a 100x50 bitmap
            // rotated 90 degrees, the mapped rect spans x 25..75 and y -25..75, so it is shifted
            // by (-25, 25) to land inside a 50x100 target.
            matrix.mapRect(rect)
            if (rect.left != 0.0f || rect.top != 0.0f) {
                matrix.postTranslate(-rect.left, -rect.top)
            }
            // Quarter turns swap the canvas dimensions; any other rotation keeps the source size,
            // so content may be clipped at the corners.
            val transformed = if (rotation != 90 && rotation != 270) {
                Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
            } else {
                Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888)
            }
            Canvas(transformed).drawBitmap(bitmap, matrix, ImagePaint.paint)
            // The source bitmap is recycled once it has been drawn into the new one, so only the
            // transformed copy is used after this.
            bitmap.recycle()
            bitmap = transformed
        }
        val image = OptionResolver.asImage(BitmapDrawable(context.resources, bitmap))
        // The flag is true when the image was sampled or scaled, i.e. the result is smaller or
        // larger than the encoded image.
        return DecodeResult(image, options.inSampleSize > 1 || options.inScaled)
    }

    private fun classpathRoots(): List<*> {
        val scanner = payload as ClassPathScanner
        val classLoader = scanner.classLoader
        // An empty resource name yields each classpath root; only file URLs become directory
        // roots, paired with the scanner's file system.
        val fileRoots = Collections.list(classLoader.getResources("")).mapNotNull { url ->
            if (url.protocol == "file") {
                Pair(scanner.fileSystem, com.facebook.k.v(File(url.toURI())))
            } else {
                null
            }
        }
        val jarRoots = Collections.list(classLoader.getResources("META-INF/MANIFEST.MF")).mapNotNull { url ->
            val location = url.toString()
            if (!location.startsWith("jar:file:")) {
                return@mapNotNull null
            }
            val separator = location.lastIndexOf("!")
            if (separator == -1) {
                return@mapNotNull null
            }
            // Strip the leading "jar:" and everything from the entry separator on.
            val archivePath = com.facebook.k.v(File(URI.create(location.substring(4, separator))))
            Pair(ArchiveOpener.open(archivePath, scanner.fileSystem, PathFilter(5)), ClassPathScanner.ROOT)
        }
        // Archive roots come before directory roots in the returned list.
        return jarRoots + fileRoots
    }

    private fun screenComponent(): ScreenComponent {
        return (payload as ScreenHost).component.value as ScreenComponent
    }

    private fun closeImagePickerWarning(): Unit {
        val payload = this.payload as PickerLauncher
        (payload.state.value as ClosableHandle?)?.close()
        PaywallKt.logEvent("IMAGE_PICKER_WARNING_CLICK_CLOSE")
        return Unit
    }

    private fun pagingSnapshot(): Any? {
        return (payload as androidx.paging.compose.c_2).c()
    }

    private fun buildImageCache(): ImageCache {
        // The memory share is 20% of the app's heap class, or 15% on a low-RAM device; if the
        // service lookup fails, the 20% default stays.
        val context: Context = (payload as ContextRequest).context as Context
        var percent: Double = 0.2
        try {
            val systemService: ActivityManager = SystemServiceHelper.getSystemService(context, ActivityManager::class.java)!!
            if (systemService.isLowRamDevice) {
                percent = 0.15
            }
        } catch (e: Exception) {
        }

        // The percent is checked against [0, 1] before it is used to size the cache.
        if (percent !in 0.0..1.0) {
            throw IllegalArgumentException("percent must be in the range [0.0, 1.0]."
                    .toString())
        }
        val pool: BitmapPool
        pool = BitmapPool(9)
        var memoryMegabytes: Int = 256
        try {
            val systemService: ActivityManager = SystemServiceHelper.getSystemService(context, ActivityManager::class.java)!!
            // Apps that request a large heap are sized from the large memory class; if the lookup
            // fails, 256 MB is used.
            memoryMegabytes = if ((context.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP) != 0) {
                systemService.largeMemoryClass
            } else {
                systemService.memoryClass
            }
        } catch (e: Exception) {
        }
        // With the defaults, 0.2 * 256 * 1048576 = 53687091 bytes; a size of 0 or less selects the
        // fallback cache instead of a sized one.
        val maxSize: Long = (percent * (memoryMegabytes * (1024L * 1024L))).toLong()
        val memoryCache: MemoryCache
        if (maxSize > 0L) {
            memoryCache = GenericHolder(maxSize, pool)
        } else {
            memoryCache = CacheFallback(pool, 2)
        }
        return ImageCache(memoryCache, pool)
    }

    private fun singlePairList(): List<Pair<*, *>> {
        return listOf(payload as Pair<*, *>)
    }

    private fun nextCursorRow(): Cursor? {
        val cursor = payload as Cursor
        return if (cursor.moveToNext()) cursor else null
    }

    private fun inflateOccasionBinding(): OccasionBinding {
        // Required views are looked up one after another, and id always holds the one being
        // checked, so a failure names exactly the first missing view.
        val view = (payload as ConfirmDialogFragment).layoutInflater.inflate(2131558464, null, false)
        var id: Int = 2131362131
        val clickToReset: ImageView? = ViewLookup.findChildById(view, 2131362131) as ImageView?
        if (clickToReset != null) {
            id = 2131362456
            val title: TextView? = ViewLookup.findChildById(view, 2131362456) as TextView?
            if (title != null) {
                id = 2131362464
                val next: LinearLayout? = ViewLookup.findChildById(view, 2131362464) as LinearLayout?
                if (next != null) {
                    id = 2131362465
                    val selected: LinearLayout? = ViewLookup.findChildById(view, 2131362465) as LinearLayout?
                    if (selected != null) {
                        return OccasionBinding(view as ConstraintLayout, next, selected)
                    }
                }
            }
        }
        // getResourceName turns the missing id into its resource name, so the error message is
        // readable.
        val missingId: String = view.getResources().getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }

    private fun arrayIterator(): Iterator<*> {
        return (payload as Array<*>).iterator()
    }

    private fun closeEditor(): Unit {
        (payload as EditorActivity).finish()
        PaywallKt.logEvent("EDITOR_CLICK_BACK")
        return Unit
    }

    private fun restartDragJob(): Unit {
        val state = (payload as QueryProductDetailsParams).target as DragState
        // Any earlier settle job is cancelled before the new one starts, so at most one settle
        // runs per drag state.
        state.job?.cancel(null)
        state.job = CoroutineLaunchers.launch(state.scope, null, null, SwipeSettleAction(state, null), 3)
        return Unit
    }

    private fun findCheapestOffer(): i_2? {
        val plan: BillingPlan = payload as BillingPlan
        val details = plan.productDetails
        // Tagged offers are preferred in this order, then the first offer.
        val offers: List<i_2> = details?.i?.filter { it.c.contains("newuser") }?.ifEmpty { null }
            ?: details?.i?.filter { it.c.contains("upgrade") }?.ifEmpty { null }
            ?: details?.i?.filter { it.c.contains("default") }?.ifEmpty { null }
            ?: plan.productDetails?.i?.firstOrNull()?.let { listOf(it) }
            ?: emptyList()

        // Offers are picked by tag in the order newuser, upgrade, default; if no offer has any of
        // these tags, the first offer alone is used, and with no product details the list is
        // empty.
        var bestOffer: i_2? = null
        if (offers.isNotEmpty()) {
            var bestPrice: Long = Long.MAX_VALUE
            for (offer in offers) {
                // Every pricing phase of every chosen offer is scanned for the lowest positive
                // price. For example, phases of 0 and 999000 in one offer and 1990000 in another
                // pick the first offer at 999000. Ties keep the earlier offer, and offers whose
                // phases are all free give null.
                for (phase in offer.b.w) {
                    val price: Long = phase.b
                    // Free phases (price 0) are ignored.
                    if (1L <= price && price < bestPrice) {
                        bestOffer = offer
                        bestPrice = price
                    }
                }
            }
        }
        return bestOffer
    }

    private fun loadPremiumPlans(): List<*>? {
        // Any failure in parsing or lookup leaves the empty list, so callers get no plans rather
        // than an exception.
        var result: List<*>? = emptyList<Any?>()
        val configManager: RemoteConfigManager = payload as RemoteConfigManager
        try {
            val type = ProductListTypeToken().type
            val converter = configManager.converter
            val json: String? = RemoteConfigProvider.instance().getString("PREMIUM_PLANS")
            // The remote PREMIUM_PLANS string is parsed as the list type given by the type token.
            result = converter.fromJson(json, JsonTypeWrapper<List<*>>(type)) as List<*>?
        } catch (e: Exception) {
        }

        return result
    }

    private fun descriptorHashCode(): Any? {
        val descriptor = payload as SerialDescriptorImpl
        // The hash combines the descriptor with its type parameter descriptors.
        return SerializersHelper.hashCodeOf(descriptor, descriptor.typeParameterDescriptors)
    }

    private fun buildPolymorphicDescriptor(): ContextDescriptor {
        val serializer = payload as PolymorphicSerializer
        // The descriptor is open-polymorphic with no child element descriptors; its contents come
        // from the build action tied to this serializer.
        val descriptor = SerializerFactory.buildSerialDescriptor(
            "kotlinx.serialization.Polymorphic",
            PolymorphicKind.OPEN,
            arrayOf<SerialDescriptor>(),
            DescriptorBuildAction(serializer, 2)
        )
        // The base class is attached, so the descriptor carries the serializer's base class along
        // with it.
        return ContextDescriptor(descriptor, serializer.baseClass)
    }

    private fun observingAreasMessage(): String {
        // The cast applies to the payload before concatenation, so the message ends with the
        // observer's string form.
        return "Background Areas observing: " + payload as AreaObserver
    }

    private fun skippedAreaMessage(): Any {
        // The payload is cast before being put into the template, so a payload of another type
        // throws rather than being printed.
        return """Area does not overlap us. Skipping... ${payload as AreaShape}"""
    }

    private fun requestList(): List<RequestHolder> {
        // Used for every kind not listed, so the payload must be a request holder in those cases.
        return listOf(payload as RequestHolder)
    }
}
