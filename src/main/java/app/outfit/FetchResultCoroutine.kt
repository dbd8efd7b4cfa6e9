/*
 * Loads an outfit's result image off the main thread and, on success, briefly marks it Downloaded
 * through the view model's events.
 */
package app.outfit

import androidx.lifecycle.viewModelScope
import app.network.api.ErrorResult
import app.network.api.SuccessResult
import app.repository.loadImageUri
import com.calvoza.telrevel.data.model.Outfit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun OutfitViewModel.fetchSampleLayouts(outfit: Outfit) {
    viewModelScope.launch {
        // An ErrorResult leaves the events unchanged.
        when (withContext(Dispatchers.IO) { repository.loadImageUri(outfit.resultUrl) }) {
            is SuccessResult<*> -> emitAndReset(ActionMenuUiState.Downloaded)
            is ErrorResult -> Unit
        }
    }
}
