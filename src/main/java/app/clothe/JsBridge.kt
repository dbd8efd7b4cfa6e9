package app.clothe

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import com.google.gson.Gson

class JsBridge(private val onEvent: (BridgeMessage) -> Unit) {
    private val gson = Gson()
    private val handler = Handler(Looper.getMainLooper())

    @JavascriptInterface
    fun postMessage(json: String) {
        // Runs on a WebView background thread, so malformed JSON throws here and only parsed
        // messages reach the main thread.
        val message: BridgeMessage = gson.fromJson(json, BridgeMessage::class.java)
        handler.post { onEvent(message) }
    }
}
