/*
 * Handles one click for either of two kinds, reading the FittingRoomUiState from workApi. For kind
 * 0, it opens the premium screen when free use is not allowed and isPremium fails; otherwise it
 * stores Pair(true, source) in tabs. Any other kind updates the clothe selection and then passes
 * tabs' value to showTooltip.
 */
package app.editor2

import android.content.Context
import androidx.compose.runtime.MutableState
import com.calvoza.telrevel.data.model.SourceType
import com.calvoza.telrevel.screen.premium.PremiumActivity

/**
 * compose must be a Context for kind 0 and a FittingRoomViewModel for any other kind.
 */
class PremiumClickHandler(
    val compose: Any?,
    val workApi: MutableState<Any?>,
    val onValueChange: MutableState<Any?>,
    val tabs: MutableState<Any?>,
    val kind: Int,
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val value = p1 as SourceType
                val origin = workApi.value as FittingRoomUiState
                // Either allowFreeUser being true or isPremium(onValueChange) returning true lets
                // the choice through.
                if (!origin.allowFreeUser && !isPremium(onValueChange)) {
                    val context = compose as Context
                    context.startActivity(PremiumActivity.newIntent(context, "max_limit_popup"))
                } else {
                    tabs.value = Pair(true, value)
                }
            }
            else -> {
                val value2 = p1 as ClotheItem2
                val origin2 = workApi.value as FittingRoomUiState
                // For example, with selectedClotheId 5, an item with id 5 is converted and stored
                // in onValueChange, while an item with id 7 goes to selectClothe.
                val isSelected2 = origin2.selectedClotheId == value2.id
                val viewModel2 = compose as FittingRoomViewModel
                if (isSelected2) {
                    onValueChange.value = OccasionMatcher.toClothe(value2)
                } else {
                    viewModel2.selectClothe(value2)
                }
                viewModel2.showTooltip(tabs.value as GenerationResult?)
            }
        }
    }
}
