package app.support

import android.content.Context
import androidx.compose.runtime.MutableState
import app.telrevel.ui.logEventWithParams
import app.occasion.OccasionUiState
import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.screen.editor.EditorActivity
import kotlinx.coroutines.CancellableContinuation
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class CallbackAdapter(
    val call: Call,
    val continuation: CancellableContinuation<Response>
) : Callback, (Throwable?) -> Unit {
    override fun onFailure(call: Call, e: IOException) {
        // A failed call resumes the coroutine with the IOException only while it is not canceled.
        // Otherwise this path leaves the continuation untouched.
        if (!call.isCanceled()) continuation.resumeWithException(e)
    }

    override fun onResponse(call: Call, response: Response) {
        continuation.resume(response)
    }

    // Cancels the call once the waiting coroutine is cancelled.
    override fun invoke(cause: Throwable?) {
        // Any throwable from cancel() is swallowed, so this cancellation handler itself never
        // throws.
        try {
            call.cancel()
        } catch (_: Throwable) {
        }
    }
}


/**
 * Same contract as CallbackAdapter: a response resumes normally, a failure resumes exceptionally
 * unless the call is canceled, and invoke cancels the call.
 */
internal class ResumingCallback(
    val call: Call,
    val continuation: CancellableContinuation<Response>
) : Callback, (Throwable?) -> Unit {
    override fun onResponse(call: Call, response: Response) {
        continuation.resume(response)
    }

    override fun onFailure(call: Call, e: IOException) {
        if (!call.isCanceled()) continuation.resumeWithException(e)
    }

    override fun invoke(cause: Throwable?) {
        try {
            call.cancel()
        } catch (_: Throwable) {
        }
    }
}


internal class ClotheClickHandler(
    val context: Context,
    val uiState: MutableState<OccasionUiState>,
) : (Clothe) -> Unit {
    override fun invoke(clothe: Clothe) {
        val id = clothe.id
        context.startActivity(EditorActivity.createIntent(context, null, id, null))
        val occasionName = uiState.value.occasion?.name
        // item_name carries the current occasion's name, or "" when no occasion is set.
        logEventWithParams("WARDROBE_OCCASION_CLICK_ITEM", mapOf("item_name" to (occasionName ?: "")))
    }
}
