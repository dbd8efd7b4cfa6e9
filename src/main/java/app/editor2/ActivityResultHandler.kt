/*
 * Feeds activity and picker results into PortraitViewModel, with caseIndex fixed at construction
 * deciding how p1 is cast and handled. Cases 0 and 1 read an asset_id extra from a successful
 * ActivityResult. Case 2 loads a Uri directly. Case 3 moves the selection, tab and occasion to a
 * tapped clothe entry, and every other index restarts the search after a successful result. Each
 * branch returns Unit, and a p1 of the wrong type for the index throws ClassCastException at the
 * cast.
 */
package app.editor2

import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ActivityResultHandler(
    private val viewModel : PortraitViewModel,
    private val caseIndex : Int,
) : (kotlin.Any?) -> kotlin.Any? {
    override operator fun invoke(p1 : kotlin.Any?) : kotlin.Any? {
        when (caseIndex) {
            0 -> {
                val result = p1 as ActivityResult
                // Only a result code of -1 is acted on; any other code leaves the view model
                // untouched.
                if (result.resultCode == -1) {
                    val intent : Intent? = result.data
                    // A missing data intent or extra becomes an empty id, which is still handed to
                    // SampleClotheLoader; the load runs as a coroutine in viewModelScope rather
                    // than inline.
                    val extra = intent?.getStringExtra("asset_id") ?: ""
                    viewModel.viewModelScope.launch { SampleClotheLoader(viewModel, extra).load() }
                }

                return kotlin.Unit
            }

            1 -> {
                val result = p1 as ActivityResult
                if (result.resultCode == -1) {
                    val intent : Intent? = result.data
                    val extra2 = intent?.getStringExtra("asset_id")

                    // Unlike case 0, this calls loadAsset directly without launching a coroutine;
                    // a missing id again becomes an empty string.
                    viewModel.loadAsset(extra2 ?: "")
                }

                return kotlin.Unit
            }

            2 -> {
                viewModel.loadAsset((p1 as Uri).toString())
                return kotlin.Unit
            }

            3 -> {
                val clotheEntry = p1 as ClotheEntry
                val id = clotheEntry.id
                // The entry is matched by id against selectedClothes, so an entry missing from
                // that list changes nothing, and with duplicate ids the first match wins.
                val selectedClothe = viewModel.uiStateView.value.selectedClothes.firstOrNull {
                    it.id == id
                }

                if (selectedClothe != null) {
                    val isFeatured = selectedClothe.isFeature

                    if (isFeatured) {
                        viewModel.uiState.update {
                            it.copy(
                                selectedClotheId = selectedClothe.id,
                                selectedTab = 0,
                            )
                        }

                        // The current featured occasion is kept only if it is featured and the
                        // clothe is purchased. Example: the current occasion is not featured, so
                        // findOccasion is used even for a purchased clothe.
                        val targetOccasion = if (
                            viewModel.uiStateView.value.ourSelectedOccasion?.isFeatured != true ||
                            !selectedClothe.isPurchased
                        ) {
                            viewModel.findOccasion(selectedClothe)
                        } else {
                            viewModel.uiStateView.value.ourSelectedOccasion
                        }

                        // selectOccasion runs only when the target differs from the current
                        // occasion, so tapping into the same occasion does no reselection.
                        if (targetOccasion != null && targetOccasion != viewModel.uiStateView.value.ourSelectedOccasion) {
                            viewModel.selectOccasion(targetOccasion)
                        }
                    } else {
                        viewModel.uiState.update {
                            it.copy(
                                selectedTab = 1,
                                selectedClotheId = selectedClothe.id,
                            )
                        }

                        val occasion = viewModel.findOccasion(selectedClothe)
                        // Non-featured entries compare against yourSelectedOccasion instead, and
                        // they also skip selection when the found occasion equals the default one.
                        if (occasion != null && occasion != viewModel.uiStateView.value.yourSelectedOccasion) {
                            if (occasion != viewModel.getDefaultOccasion()) {
                                viewModel.selectOccasion(occasion)
                            }
                        }
                    }
                }

                return kotlin.Unit
            }

            else -> {
                val search = p1 as ActivityResult
                if (search.resultCode == -1) {
                    viewModel.cancelSearch()
                    viewModel.startSearch()
                }

                return kotlin.Unit
            }
        }
    }
}
