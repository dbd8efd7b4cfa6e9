/*
 * Menu action outcomes: Reset is idle, and Shared carries the uri to share.
 */
package app.outfit

import android.net.Uri

sealed class ActionMenuUiState {

    object Reset : ActionMenuUiState()

    object Saved : ActionMenuUiState()

    object Downloaded : ActionMenuUiState()

    data class Shared(
        val uri: Uri
    ) : ActionMenuUiState()

}
