package app.onboarding

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.editor2.SettingsClickAction
import app.telrevel.ui.logEventWithParams
import kotlinx.coroutines.launch
import theme.AppColors

/** One onboarding page: its title highlight, subtitle, headline, button text and picture. */
data class OnboardingPage(val highlightRes: Int, val subtitleRes: Int, val headlineRes: Int, val buttonTextRes: Int, val image: Int)

/** What moved the pager last: nothing yet, the next button, the back button, or a swipe. */
enum class OnboardingStep { INITIAL, NEXT, BACK, SWIPE }

/**
 * The onboarding body inside OnboardingScreen's Surface: the pager of onboardingPages, the back
 * button on pages 2 and 3, the page indicator, the page's title and headline, the next/finish
 * button and, on the last page, the terms line.
 */
@Composable
fun OnboardingContent(onFinish: () -> Unit, context: Context) {
    Column(Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
        val pagerState = rememberPagerState(0) { 3 }
        val page = onboardingPages[pagerState.currentPage]
        val scope = rememberCoroutineScope()
        val step = remember { mutableStateOf(OnboardingStep.INITIAL) }
        LaunchedEffect(pagerState) { logPageChanges(pagerState, step) }
        Box(Modifier.weight(1f).fillMaxWidth()) {
            HorizontalPager(pagerState, Modifier.fillMaxSize(), pageContent = PagerContent)
            // The back button shows on the second and third page only.
            if (pagerState.currentPage in 1 until 3) {
                IconButton({
                    step.value = OnboardingStep.BACK
                    scope.launch { ScrollToPreviousPage(pagerState) }
                }) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back") }
            }
        }
        val horizontalPadding = Modifier.padding(horizontal = 16.dp)
        Spacer(Modifier.height(16.dp))
        PagerIndicator(pagerState)
        Spacer(Modifier.height(16.dp))
        val highlight = stringResource(page.highlightRes)
        val subtitle = stringResource(page.subtitleRes, "", "").replace("\n", "")
        Text(highlightText(highlight, "$highlight $subtitle"), horizontalPadding, fontSize = 20.sp, textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleLarge)
        Spacer(Modifier.height(4.dp))
        Text(stringResource(page.headlineRes), horizontalPadding, fontSize = 28.sp, textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineSmall)
        Spacer(Modifier.height(32.dp))
        Button({
            step.value = OnboardingStep.NEXT
            scope.launch { ScrollToNextPage(pagerState, onFinish) }
        }, horizontalPadding.fillMaxWidth().height(64.dp)) { Text(stringResource(page.buttonTextRes)) }
        Spacer(Modifier.height(12.dp))
        // The footer keeps its height on every page, so the content above does not shift.
        Box(Modifier.fillMaxWidth().height(36.dp), contentAlignment = Alignment.Center) {
            // The clickable terms line shows on the last page only.
            if (pagerState.currentPage == 2) {
                val footer = highlightText(stringResource(2131952284), stringResource(2131952283, stringResource(2131952281)))
                Text(footer, horizontalPadding.clickable(onClick = SettingsClickAction(context, 1)), color = AppColors.linkColor,
                    fontSize = 12.sp, fontWeight = FontWeight.Medium, textAlign = TextAlign.Center, style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}

/**
 * Logs each page shown (ONBOARDING_STEP_VIEW, 1-based) and what brought it: the next or back
 * button (with the shown page's 0-based index), or a swipe (1-based); after each page the trigger
 * falls back to swipe.
 */
private suspend fun logPageChanges(pagerState: PagerState, step: MutableState<OnboardingStep>) {
    snapshotFlow { pagerState.currentPage }.collect { page ->
        logEventWithParams("ONBOARDING_STEP_VIEW", mapOf("step" to page + 1))
        when (step.value) {
            OnboardingStep.INITIAL -> {}
            OnboardingStep.NEXT -> logEventWithParams("ONBOARDING_CLICK_NEXT", mapOf("step" to page))
            OnboardingStep.BACK -> logEventWithParams("ONBOARDING_CLICK_BACK", mapOf("step" to page))
            OnboardingStep.SWIPE -> logEventWithParams("ONBOARDING_SWIPE", mapOf("step" to page + 1))
        }
        step.value = OnboardingStep.SWIPE
    }
}
