package app.outfit

import androidx.lifecycle.viewModelScope
import app.data.Result
import com.calvoza.telrevel.data.model.Outfit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun OutfitViewModel.fetchSampleLayouts(outfit: Outfit) {
    viewModelScope.launch {
        // The fetch runs on the IO dispatcher; an Error emits nothing and leaves events unchanged.
        when (withContext(Dispatchers.IO) { repository.fetchSampleOutfits(outfit.resultUrl) }) {
            is Result.Success -> emitAndReset(ActionMenuUiState.Downloaded)
            is Result.Error -> Unit
        }
    }
}
