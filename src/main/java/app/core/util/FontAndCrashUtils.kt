/*
 * Holds a grab-bag of static helpers and one class that implements many callback and factory
 * interfaces, most of which return fixed values, do nothing or pass straight through. The static
 * helpers turn HTML tags into replacement text, do piecewise linear interpolation on a sorted
 * table, build Android typefaces, and send stored crash reports. The crash path runs in order:
 * list the report files, parse each one, keep the valid entries, sort them, then send the first
 * five. createNamed maps a numeric weight to a system sans-serif family and hands it to
 * createTypeface. What newInstance builds depends on the kind chosen when the object is
 * constructed.
 */
package app.core.util

import android.graphics.Bitmap
import android.graphics.Typeface
import androidx.media3.common.Format
import app.analytics.report.ReportUploadCallback
import callback.Callback
import checks.ReadTextUtil
import com.appsflyer.AppsFlyerConversionListener
import com.facebook.appevents.n_2
import com.facebook.internal.Utility
import com.google.android.gms.internal.play_billing.zzlk
import com.google.firebase.perf.session.SessionManager
import crashreport.ReportEntry
import crashreport.ReportFileFilter
import errors.ErrorHandler
import errors.HandlerException
import factory.ObjectFactory
import font.FontFamilies
import font.NamedFontFamily
import font.TextIndentSpec
import font.TypefaceFactory
import function.Mapper
import hashing.DigestHolder
import html.HtmlNode
import image.BitmapKey
import image.BitmapListener
import logging.LogLevel
import logging.Logger
import model.EmptyModel
import org.json.JSONArray
import provider.ValueProvider
import reports.ReportSender
import setup.SetupContext
import sorting.ReportComparator
import subtitle.SubtitleParser
import subtitle.SubtitleParserFactory
import task.Completion
import java.io.File
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sign

/**
 * The value of kind is read only by newInstance, where 16 gives an EmptyModel and any other value
 * gives a SHA-256 digest holder.
 */
class FontAndCrashUtils(@JvmField val kind: Int) : ErrorHandler, AppsFlyerConversionListener, TypefaceFactory,
        SubtitleParserFactory, Callback, ObjectFactory, ValueProvider, Mapper, BitmapListener, Completion {

    /**
     * The context is never read, and kind is fixed at 17, so newInstance on such an object gives a
     * digest holder.
     */
    constructor(context: SetupContext) : this(17)

    companion object {
        @JvmField
        var primary: FontAndCrashUtils? = null

        @JvmField
        var secondary: FontAndCrashUtils? = null

        @JvmStatic
        fun log(level: LogLevel, message: String) {
            // Output is discarded.
        }

        // Returns the text that stands in for br, img and iframe tags, and null for any other tag,
        // meaning the tag has no replacement. The string comparison is case-sensitive, so "BR"
        // returns null.
        @JvmStatic
        fun getTagReplacement(node: HtmlNode): String? {
            val tagName = node.tagName as String?

            var replacement: String?
            if ("br" == tagName) {
                replacement = "\n"
            } else if ("img" == tagName) {
                // An img tag with a missing or empty alt attribute becomes U+FFFC, the object
                // replacement character; otherwise its alt text is used.
                val alt = node.attributes()["alt"] as String?
                replacement = if (alt.isNullOrEmpty()) "\ufffc" else alt
            } else if ("iframe" == tagName) {
                replacement = "\u00a0"
            } else {
                replacement = null
            }

            return replacement
        }

        // Piecewise linear lookup on |frameTime|, mirrored for negative input;
        // beyond the last point the last slope through the origin is used.
        @JvmStatic
        fun interpolate(frameTime: Float, xValues: FloatArray, yValues: FloatArray): Float {
            // Requires xValues to be sorted ascending and non-empty, because binarySearch and
            // xValues[size - 1] depend on it. yValues must be at least as long as xValues.
            val absFrameTime = abs(frameTime)
            val sign = sign(frameTime)
            // binarySearch returns the index on an exact hit, and -(insertion point) - 1
            // otherwise.
            val index = xValues.binarySearch(absFrameTime)

            return if (index >= 0) {
                sign * yValues[index]
            } else {
                // Example with xValues [1,2,4], yValues [10,20,40] and frameTime -3: the search
                // returns -3, so insertionPoint is 2. The bracket is (2,20) to (4,40), the
                // fraction is 0.5, the value is 30, and the sign turns it into -30.
                val insertionPoint = (-index) - 1
                // This branch runs when |frameTime| is past the last x. It multiplies by the
                // signed frameTime itself, so sign is not applied again; with the table above,
                // frameTime 8 gives 40/4*8 = 80.
                if (insertionPoint - 1 >= xValues.size - 1) {
                    val lastX = xValues[xValues.size - 1]
                    val lastY = yValues[xValues.size - 1]

                    if (lastX != 0.0f) (lastY / lastX) * frameTime else 0.0f
                } else {
                    val prevX: Float
                    val nextX: Float
                    val prevY: Float
                    val nextY: Float

                    // Below the first point the curve runs from the origin, so 0.5 gives 5 with
                    // the table above.
                    if (insertionPoint == 0) {
                        prevX = 0.0f
                        nextX = xValues[0]
                        prevY = 0.0f
                        nextY = yValues[0]
                    } else {
                        prevX = xValues[insertionPoint - 1]
                        nextX = xValues[insertionPoint]
                        prevY = yValues[insertionPoint - 1]
                        nextY = yValues[insertionPoint]
                    }

                    // When the two bracketing x values are equal, the fraction is set to 0 instead
                    // of dividing by zero. The clamp then keeps the fraction within [0, 1].
                    val fraction =
                            if (prevX == nextX) 0.0f
                            else (absFrameTime - prevX) / (nextX - prevX)
                    val clampedFraction = max(0.0f, min(1.0f, fraction))
                    sign * (prevY + clampedFraction * (nextY - prevY))
                }
            }
        }

        // Returns Typeface.DEFAULT at once for style 0, NORMAL weight and no family. Otherwise
        // n_2.m turns weight and style into an Android style, and the typeface comes from the
        // family name, or from defaultFromStyle when the name is null or empty.
        @JvmStatic
        fun createTypeface(familyName: String?, weight: FontFamilies, style: Int): Typeface {
            if (TextIndentSpec.isEqual(style, 0) &&
                            weight == FontFamilies.NORMAL &&
                            familyName.isNullOrEmpty()
            ) {
                return Typeface.DEFAULT
            }

            val androidTypefaceStyle = n_2.m(weight, style)
            val typeface =
                    if (!familyName.isNullOrEmpty()) Typeface.create(familyName, androidTypefaceStyle)
                    else Typeface.defaultFromStyle(androidTypefaceStyle)

            return typeface
        }

        @JvmStatic
        fun uploadCrashReports() {
            // When Utility.K() returns true, nothing is read or sent.
            if (Utility.K()) {
                return
            }

            val reportFiles: Array<File>

            // A missing directory, or a null result from listFiles, gives an empty array. In that
            // case sendReports is still called, with an empty JSON array.
            val folder: File? = ReportSender.reportDirectory()
            reportFiles = if (folder == null) {
                arrayOf()
            } else {
                folder.listFiles(ReportFileFilter(0)) ?: run {
                    arrayOf<File>()
                }
            }

            val reports = mutableListOf<ReportEntry>()

            for (file in reportFiles) {
                // Utility.R parses each file, and the result is cast to ReportEntry.
                reports.add((Utility.R(file) as ReportEntry))
            }

            val limitedReports = mutableListOf<ReportEntry>()
            for (report in reports) {
                if (report.isValid()) {
                    limitedReports.add(report)
                }
            }

            // This sort order decides which five reports are sent.
            val validReports = limitedReports.sortedWith(ReportComparator(5))
            val reportsJson = JSONArray()

            // At most five reports are sent per upload.
            val count: Int = validReports.size.coerceAtMost(5)

            for (i in 0 until count) {
                reportsJson.put(validReports.get(i))
            }

            // The callback receives the whole sorted list of valid reports, not just the ones that
            // were sent.
            ReportSender.sendReports("crash_reports", reportsJson, ReportUploadCallback(validReports, 1))
        }
    }

    fun debug(message: String) {
        logIfEnabled(LogLevel.DEBUG, message)
    }

    /**
     * Forwards when level is declared at or after NONE in LogLevel, since enum compareTo compares
     * declaration order; log then discards the message.
     */
    fun logIfEnabled(level: LogLevel, message: String) {
        if (LogLevel.NONE.compareTo(level) <= 0) {
            log(level, message)
        }
    }

    /**
     * Ignores baseFontName and picks a family from weight / 100. Examples: 500 gives bucket 5,
     * which is "sans-serif-medium"; 950 gives 9, which is "sans-serif-black"; 1100 gives 11, which
     * falls back to "sans-serif". Because integer division truncates toward zero, -50 lands in
     * bucket 0 (thin) while -150 gives -1, which is "sans-serif".
     */
    override fun createNamed(baseFontName: NamedFontFamily, weight: FontFamilies, style: Int): Typeface? {
        val weightNumber = weight.weight
        val fontName: String

        val bucket = weightNumber / 100
        if (bucket in 0..1) {
            fontName = "sans-serif-thin"
        } else if (bucket in 2..3) {
            fontName = "sans-serif-light"
        } else {
            val compareResult = bucket in 4..4
            if (compareResult) {
                fontName = "sans-serif"
            } else {
                val isMedium = bucket == 5
                if (isMedium) {
                    fontName = "sans-serif-medium"
                } else {
                    val isDefaultBranch = bucket in 6..7
                    if (isDefaultBranch) {
                        fontName = "sans-serif"
                    } else {
                        val isBlackBranch = bucket in 8..10
                        fontName = if (isBlackBranch) "sans-serif-black" else "sans-serif"
                    }
                }
            }
        }

        val systemTypeface = if (fontName.isNotEmpty()) createTypeface(fontName, weight, style) else null

        // Fall back to plain sans-serif when the named family resolves to a default typeface.
        return if (systemTypeface == null ||
                        systemTypeface == Typeface.create(Typeface.DEFAULT, n_2.m(weight, style)) ||
                        systemTypeface == createTypeface(null, weight, style)
        ) createTypeface("sans-serif", weight, style)
        else systemTypeface
    }

    /**
     * Passes no family, so the result is either Typeface.DEFAULT or a default-family typeface for
     * the given style.
     */
    override fun createDefault(weight: FontFamilies, style: Int): Typeface? {
        return createTypeface(null, weight, style)
    }

    override fun get(): SessionManager?
        {
        // Returns the process-wide SessionManager instance after passing it through
        // ReadTextUtil.checkNotNull.
        val manager = SessionManager.getInstance()
        ReadTextUtil.checkNotNull(manager)
        return manager
    }

    // Kind 16 yields an empty model; every other kind a SHA-256 digest holder.
    override fun newInstance(): Any {
        return when (kind) {
            16 -> EmptyModel()
            else -> try {
                // Each call creates a new MessageDigest. A missing SHA-256 provider is rethrown as
                // an unchecked RuntimeException.
                DigestHolder(MessageDigest.getInstance("SHA-256"))
            } catch (e: NoSuchAlgorithmException) {
                throw RuntimeException(e)
            }
        }
    }

    override fun onBitmapReady(key: BitmapKey, bitmap: Bitmap) {
        // Intentionally empty
    }


    /**
     * Input that is not a zzlk makes the cast throw ClassCastException.
     */
    override fun apply(protodl: Any?): Any? {
        return (protodl as zzlk).zzh()
    }

    override fun supportsFormat(format: Format): Boolean {
        return false
    }

    /**
     * Returns the same value, 1, for every format.
     */
    override fun getCueReplacementBehavior(format: Format): Int {
        return 1
    }

    /**
     * Because supportsFormat always returns false, callers that check it first never reach this
     * throw.
     */
    override fun create(format: Format): SubtitleParser {
        throw IllegalStateException("This SubtitleParser.Factory doesn't support any formats.")
    }

    override fun onDone() {
    }

    /**
     * The full map is logged. For non-organic installs three fields are logged as well, and a
     * missing field prints as "null".
     */
    override fun onConversionDataSuccess(conversionData: Map<String, Any>?) {
        if (conversionData != null) {
            Logger.debug("AppsFlyer: Conversion data success: $conversionData")

            // The map value is compared with equals, so only the exact string "Non-organic"
            // matches.
            if (conversionData["af_status"] == "Non-organic") {
                val mediaSource = conversionData["media_source"]?.toString()
                val campaign = conversionData["campaign"]?.toString()
                val channel = conversionData["af_channel"]?.toString()

                Logger.debug("AppsFlyer: Campaign: $campaign, Media Source: $mediaSource, Channel: $channel")
            }
        }
    }

    override fun onConversionDataFail(error: String?) {
        // The failure is wrapped in an Exception only so it can be logged; nothing is thrown.
        Logger.error(Exception("AppsFlyer: Conversion data failed: $error"))
    }

    override fun onAppOpenAttribution(attributionData: Map<String, String>?) {
        if (attributionData != null) {
            Logger.debug("AppsFlyer: App open attribution: $attributionData")
        }
    }

    override fun onAttributionFailure(error: String?) {
        Logger.error(Exception("AppsFlyer: Attribution failure: $error"))
    }

    /**
     * Rethrows the given error, so this method never returns normally.
     */
    override fun handle(error: HandlerException): Any {
        throw error
    }
}
