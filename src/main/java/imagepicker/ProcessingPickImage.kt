/*
 * Pick outcome marking an image uri as still being processed.
 */
package imagepicker

import android.net.Uri

data class ProcessingPickImage(
    val uri: Uri
) : PickResult()
