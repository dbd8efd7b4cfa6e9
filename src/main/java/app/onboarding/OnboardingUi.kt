/*
 * Builds the onboarding screen. On entry it requests the notification permission and logs a launch
 * event. It also provides a dot indicator for the pager and a helper that colors one substring of
 * a text.
 */
package app.onboarding

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.unit.dp
import app.telrevel.ui.logEvent
import shared.NotificationHelper
import theme.AppColors

/**
 * Three pages. ScrollToNextPage treats index 2 as the last page, so that bound has to change if
 * this list grows or shrinks.
 */
val onboardingPages = listOf(OnboardingPage(2131952272, 2131952274, 2131952273, 2131951858, 2131231141), OnboardingPage(2131952275, 2131952277, 2131952276, 2131951858, 2131231142), OnboardingPage(2131952278, 2131952280, 2131952279, 2131952281, 2131231143))

@Composable
fun OnboardingScreen(onNext: () -> Unit, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    val activity = LocalActivity.current
    // remember keeps one helper across recompositions of this screen.
    val notificationHelper = remember { NotificationHelper(context) }
    // Keyed on helper and activity, so the request runs again if the activity changes.
    LaunchedEffect(notificationHelper, activity) {
        // Asks for the notification permission once the screen is shown
        NotificationPermissionRequest(notificationHelper, activity)
    }
    // The Unit key logs the event once each time the screen enters composition.
    LaunchedEffect(Unit) { logEvent("ONBOARDING_LAUNCH") }
    Surface(modifier) { OnboardingContent(onNext, context) }
}

@Composable
fun PagerIndicator(pagerState: PagerState, modifier: Modifier = Modifier) {
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        // One dot per page; the current page's dot uses the selected color
        val pageCount = pagerState.pageCount
        // With three pages this draws dots for indices 0, 1 and 2.
        for (page in 0 until pageCount) {
            val color = if (pagerState.currentPage == page) AppColors.indicatorSelected else AppColors.indicatorUnselected
            Box(Modifier.padding(horizontal = 2.dp).clip(CircleShape).background(color).size(6.dp))
        }
    }
}

/**
 * Colors only the first case-sensitive match. For highlight "go" in "Let's go", indexOf is 6 and
 * length is 8, so range 6 to 8 is styled. If there is no match, the text is returned unstyled. An
 * empty highlight matches at 0 and gives an empty range.
 */
fun highlightText(highlight: String, text: String): AnnotatedString {
    val spannableStringBuilder = AnnotatedString.Builder()
    val indexOf = text.indexOf(highlight, 0, false)
    val length = highlight.length + indexOf
    spannableStringBuilder.append(text)
    if (indexOf != -1) {
        spannableStringBuilder.addStyle(SpanStyle(AppColors.highlight), indexOf, length)
    }
    return spannableStringBuilder.toAnnotatedString()
}
