/*
 * Pick outcome for a failed image, with its uri and error type.
 */
package imagepicker

import android.net.Uri
import imagepicker.PickErrorType

data class ProcessPickFailed(
    val uri: Uri,
    val errorType: PickErrorType
) : PickResult()
