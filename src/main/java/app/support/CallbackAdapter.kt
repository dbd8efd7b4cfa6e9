package app.support

import O.b0_2
import Pa.N_2
import Pa.k
import Pa.l_2
import Ta.i_2
import android.content.Context
import app.analytics.logEvent
import app.occasion.OccasionUiState
import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.screen.editor.EditorActivity
import kotlinx.coroutines.CancellableContinuation
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class CallbackAdapter(
    val call: k,
    val continuation: CancellableContinuation<N_2>
) : l_2, (Throwable?) -> Unit {
    override fun j(call: k, e: IOException) {
        // A failed call resumes the coroutine with the IOException only while J is false.
        // Otherwise this path leaves the continuation untouched.
        if (!(call as i_2).J) continuation.resumeWithException(e)
    }

    override fun f(call: k, response: N_2) {
        continuation.resume(response)
    }

    // Cancels the call once the waiting coroutine is cancelled.
    override fun invoke(cause: Throwable?) {
        // Any throwable from cancel() is swallowed, so this cancellation handler itself never
        // throws.
        try {
            (call as i_2).cancel()
        } catch (_: Throwable) {
        }
    }
}


/**
 * Same contract as CallbackAdapter: a response resumes normally, a failure resumes exceptionally
 * unless J is set, and invoke cancels the call.
 */
internal class ResumingCallback(
    val call: k,
    val continuation: CancellableContinuation<N_2>
) : l_2, (Throwable?) -> Unit {
    override fun f(call: k, response: N_2) {
        continuation.resume(response)
    }

    override fun j(call: k, e: IOException) {
        if (!(call as i_2).J) continuation.resumeWithException(e)
    }

    override fun invoke(cause: Throwable?) {
        try {
            (call as i_2).cancel()
        } catch (_: Throwable) {
        }
    }
}


internal class ClotheClickHandler(
    val context: Context,
    val uiState: b0_2<OccasionUiState>,
) : (Clothe) -> Unit {
    override fun invoke(clothe: Clothe) {
        val id = clothe.id
        context.startActivity(EditorActivity.createIntent(context, null, id, null))
        val occasionName = uiState.value.occasion?.name
        // item_name carries the current occasion's name, or "" when no occasion is set.
        logEvent("WARDROBE_OCCASION_CLICK_ITEM", mapOf("item_name" to (occasionName ?: "")))
    }
}
