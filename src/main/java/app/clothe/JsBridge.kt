package app.clothe

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import com.google.gson.Gson
import com.google.gson.JsonParseException

class JsBridge(private val onEvent: (BridgeMessage) -> Unit) {
    private val gson = Gson()
    private val handler = Handler(Looper.getMainLooper())

    @JavascriptInterface
    fun postMessage(json: String) {
        // Runs on a WebView background thread, so empty or malformed JSON is dropped here and only
        // parsed messages reach the main thread.
        val message: BridgeMessage = (try {
            gson.fromJson(json, BridgeMessage::class.java)
        } catch (e: JsonParseException) {
            null
        }) ?: return
        handler.post { onEvent(message) }
    }
}
