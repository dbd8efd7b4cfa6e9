package app.scope

import androidx.compose.foundation.pager.PagerState
import app.home.HomeTab
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The home page's "See all" on the generated outfits (HomePageContent builds it with kind 24):
 * scrolls the home pager to the outfit tab in [scope].
 */
class ScopedAction(private val kind: Int, private val scope: CoroutineScope, private val pagerState: PagerState) : () -> Unit {
    override fun invoke() {
        scope.launch { pagerState.animateScrollToPage(HomeTab.OUTFIT.ordinal) }
    }
}
