/*
 * Reacts to a single callback result in one of three ways, chosen by the constructor's kind. Kinds
 * 0 and 1 read the result as a Boolean and, when it is true and an activity is present, open the
 * asset picker for portraits or for clothes. Any other kind reads the result as a WebView and sets
 * up its rendering, caching, user agent, file and content access and cookies. When an activity is
 * present it also turns on hardware acceleration for the activity's window.
 */
package app.home

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import app.imagepicker.ui.AssetPickerLauncher
import app.media.ImageCategory
import app.util.StringBuilderUtil

/**
 * The kind is fixed at construction, so one instance always takes the same branch. A null activity
 * turns both picker branches into no-ops and skips only the window flag in the WebView branch.
 */
class ConfigureCallback(
    private val activity: Activity?,
    private val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(item: Any?) {
        // Kinds 0 and 1 open the asset picker when the result is true; any other kind configures a WebView
        when (kind) {
            // The cast runs before the activity check, so a non-Boolean result throws
            // ClassCastException; a false result stops the && before the activity is touched.
            0 -> { if (item as Boolean && activity != null) { AssetPickerLauncher.launchPicker(activity, ImageCategory.PORTRAIT) } }
            1 -> { if (item as Boolean && activity != null) {
                AssetPickerLauncher.launchPicker(
                    context = activity,
                    objectType = ImageCategory.CLOTHE
                )
            } }
            else -> {

                // For any kind other than 0 or 1 the caller must pass a WebView, or this cast
                // throws.
                val webView = item as WebView
                val settings = webView.settings
                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                settings.loadWithOverviewMode = true
                settings.useWideViewPort = true
                // LOAD_CACHE_ELSE_NETWORK serves cached resources even when they have expired, and
                // goes to the network only on a cache miss.
                settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
                settings.displayZoomControls = false
                settings.builtInZoomControls = false
                settings.blockNetworkImage = false
                settings.blockNetworkLoads = false
                settings.javaScriptCanOpenWindowsAutomatically = false
                settings.setDatabaseEnabled(true)
                settings.setDomStorageEnabled(true)
                settings.setLoadWithOverviewMode(true)
                settings.setUseWideViewPort(true)
                // A text zoom of 100 keeps page text at its authored size whatever the system font
                // scale is.
                settings.setTextZoom(100)

                settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                // The release and model are spliced into a fixed mobile Chrome string; for
                // example, release 14 gives "Mozilla/5.0 (Linux; Android 14; <model>)
                // AppleWebKit/537.36 ...".
                settings.userAgentString = StringBuilderUtil.concat(
                    "Mozilla/5.0 (Linux; Android ", Build.VERSION.RELEASE, "; ", Build.MODEL, ") AppleWebKit/537.36 (KHTML, like Gecko) Chrome/121.0.0.0 Mobile Safari/537.36"
                )
                settings.setMediaPlaybackRequiresUserGesture(false)
                settings.setAllowContentAccess(true)
                settings.allowFileAccess = true
                settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
                settings.setEnableSmoothTransition(true)
                // The safe call skips this step when there is no activity or window.
                activity?.window?.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
                // CookieManager is process-wide, so these cookie settings affect every WebView;
                // third-party cookies are allowed per WebView, and flush writes the cookie store
                // to persistent storage.
                CookieManager.getInstance().apply {
                    setAcceptCookie(true)
                    setAcceptThirdPartyCookies(webView, true)
                    flush()
                }
            }
        }
    }
}
