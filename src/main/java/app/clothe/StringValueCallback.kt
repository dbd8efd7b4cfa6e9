/*
 * Passes a script result to the view model, trimming the double quotes that JSON-encoded string
 * results carry.
 */
package app.clothe

import android.webkit.ValueCallback

class StringValueCallback(private val receiver: ClotheViewModel, private val mode: Int): ValueCallback<String> {
    override fun onReceiveValue(value: String?) {
        when(mode){
            0 -> { receiver.onScriptResult(value!!.trim('"'))}
            else -> {receiver.onScriptResult(value!!.trim('"'))}
        }
    }
}
