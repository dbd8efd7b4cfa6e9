/*
 * Calls the repository's outfit result loader, then briefly shows Saved. A failure is only logged
 * and leaves the events unchanged.
 */
package app.outfit

import androidx.lifecycle.viewModelScope
import app.repository.loadOutfitResultUri
import com.calvoza.telrevel.data.model.Outfit
import kotlinx.coroutines.launch
import timber.log.Timber

fun OutfitViewModel.saveOutfitToFile(outfit: Outfit) {
    viewModelScope.launch {
        try {
            repository.loadOutfitResultUri(outfit)
            emitAndReset(ActionMenuUiState.Saved)
        } catch (throwable: Exception) {
            Timber.e(throwable)
        }
    }
}
