package app.outfit

import androidx.lifecycle.viewModelScope
import com.calvoza.telrevel.data.model.Outfit
import kotlinx.coroutines.launch

/**
 * Deletes the outfit's row; the repository also deletes its portrait and clothe images that no
 * other outfit, portrait or clothe uses. The list follows through the outfit flow.
 */
fun OutfitViewModel.deleteOutfit(outfit: Outfit) {
    viewModelScope.launch { repository.deleteOutfit(outfit) }
}
