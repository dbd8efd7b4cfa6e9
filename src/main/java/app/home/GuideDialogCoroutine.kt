/*
 * Works out a screen-space spotlight rectangle above the bottom navigation area and shows the home
 * guide highlight around it. It logs a launch event before showing the highlight, suspends until
 * the highlight is dismissed, and logs how it was closed. Only then does it start the
 * guide-completion work in the view model's scope.
 */
package app.home

import android.content.res.Configuration
import android.view.View
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.boundingRect
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.viewModelScope
import app.telrevel.ui.logEvent
import app.spotlight.DismissReason
import app.spotlight.HighlightController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class GuideDialogCoroutine(
    private val rootView: View,
    private val config: Configuration,
    private val density: Float,
    private val screenHeight: Int,
    private val dialogs: HighlightController,
    private val viewModel: HomeViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val insets = ViewCompat.getRootWindowInsets(rootView)
            ?.getInsets(WindowInsetsCompat.Type.navigationBars())
        // With no root insets yet (for example, a detached view), the navigation bar height counts
        // as 0.
        val navBarHeight = insets?.bottom ?: 0

        val width = config.screenWidthDp.toFloat()
        val usableHeight = screenHeight - navBarHeight
        logEvent("HOME_GUIDE_LAUNCH")
        val spotLeft = 4 * density
        // The spotlight is a 72 dp tall band ending 80 dp above the usable bottom, inset 4 dp from
        // each side. With density 2, screenHeight 2000, a 100 px nav bar and a 400 dp width, the
        // bounds are left 8, top 1596, right 792 and bottom 1740.
        val spotBottom = usableHeight - 80 * density
        val padding = 16 * density
        val spotTop = spotBottom - 72 * density
        val spotRight = width * density - spotLeft
        val spotlightRect = RoundRect(spotLeft, spotTop, spotRight, spotBottom, CornerRadius(padding, padding))

        val result = dialogs.showHighlightSimple(2131952611, 2131952072, 2131951835, spotlightRect.boundingRect)

        // Only dismiss reasons with ordinal 0 or 1 are logged; any other ordinal throws.
        when ((result as DismissReason).ordinal) {
            0 -> logEvent("HOME_GUIDE_DISMISS")
            1 -> logEvent("HOME_GUIDE_CLICK_GOT_IT")
            else -> throw NoWhenBranchMatchedException()
        }
        // The completion runs in viewModelScope, so it follows the view model's lifetime rather
        // than the caller's scope.
        viewModel.viewModelScope.launch(block = GuideCompletionCoroutine(viewModel))
    }
}
