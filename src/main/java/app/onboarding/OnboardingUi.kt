package app.onboarding

import android.app.Activity
import android.content.Context
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.clothe.DpUtil
import app.editor2.ButtonLambda
import app.editor2.ScreenContentLambda4
import kotlinx.coroutines.CoroutineScope
import shared.NotificationHelper
import shared.PagerIndicatorScope
import theme.AppColors
import util.StringFormats

/**
 * Entries are shown in this order. ScrollToNextPage treats index 2 as the last page, so adding a
 * page means changing that bound too.
 */
val onboardingPages = listOf(OnboardingPage(2131952272, 2131952274, 2131952273, 2131951858, 2131231141), OnboardingPage(2131952275, 2131952277, 2131952276, 2131951858, 2131231142), OnboardingPage(2131952278, 2131952280, 2131952279, 2131952281, 2131231143))

fun OnboardingScreen(onNext: () -> Unit, modifier: a0.o_2?, composer: O.p_2, changed: Int) {
    composer.S(73792042)
    // When the caller gave no state for onNext, 4 marks it as changed and 2 as unchanged. This
    // lets the body be skipped when nothing changed.
    val dirty = (if ((changed and 6) == 0) (if (composer.h(onNext)) 4 else 2) or changed else changed) or 0x30
    val usedModifier: a0.o_2?
    if ((dirty and 0x13) == 18 && composer.x()) {
        composer.K()
        usedModifier = modifier
    } else {
        val defaultModifier = a0.l_2.b
        val context = composer.k(AndroidCompositionLocals_androidKt.b) as Context
        val activity = composer.k(e.g_2.a) as Activity?
        composer.Q(-564308487)
        var remembered = composer.G()
        val empty = O.l_2.a
        // The helper is created once and reused on every recomposition.
        if (remembered === empty) {
            remembered = NotificationHelper(context)
            composer.a0(remembered)
        }
        val notificationHelper = remembered as NotificationHelper
        composer.p(false)
        composer.Q(-564305840)
        // The request block is rebuilt only when the helper or activity instance changes.
        val invalid = composer.h(notificationHelper) or composer.h(activity)
        var effect = composer.G()
        if (invalid || effect === empty) {
            // Asks for the notification permission once the screen is shown
            val request: suspend CoroutineScope.() -> Unit = { NotificationPermissionRequest(notificationHelper, activity) }
            effect = request
            composer.a0(effect)
        }
        composer.p(false)
        O.d_2.f(composer, Unit, effect as suspend CoroutineScope.() -> Unit)
        DpUtil.trackEvent("ONBOARDING_LAUNCH", null, composer, 6, 2)
        L.r2_2.a(defaultModifier, null, 0L, 0L, 0.0f, 0.0f, null, W.b_2.b(1075587695, ScreenContentLambda4(6, onNext, context), composer), composer, (dirty shr 3 and 14) or 0xc00000, 126)
        usedModifier = defaultModifier
    }
    val restartScope = composer.r()
    // Stores how to recompose this screen with the same arguments.
    restartScope?.d = ButtonLambda(onNext, usedModifier, changed, 10)
}

fun PagerIndicator(pagerState: C.e_2, modifier: a0.o_2?, composer: O.p_2, changed: Int) {
    var currentModifier = modifier
    composer.S(1542814217)
    if ((((if ((changed and 6) == 0) (if (composer.f(pagerState)) 4 else 2) or changed else changed) or 0x30) and 0x13) == 18 && composer.x()) {
        composer.K()
    } else {
        currentModifier = a0.l_2.b
        val measurePolicy = z.i0_2.b(z.k.e, a0.b_2.F, composer, 6)
        val keyHash = composer.P_3
        val localMap = composer.m()
        val materialized = a0.a_2.d(composer, currentModifier)
        val nodeFactory = z0.j.b
        composer.U()
        if (composer.O_3) {
            composer.l(nodeFactory)
        } else {
            composer.d0()
        }
        O.d_2.T(composer, measurePolicy, z0.j.f)
        O.d_2.T(composer, localMap, z0.j.e)
        val setKeyHash = z0.j.g
        // The key hash is written only for a new node or when the stored value differs.
        if (composer.O_3 || composer.G() != keyHash) {
            StringFormats.updateCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
        }
        O.d_2.T(composer, materialized, z0.j.d)
        composer.Q(1148506048)
        // One dot per page; the current page's dot uses the selected color
        val pageCount = pagerState.l()
        for (page in 0 until pageCount) {
            // Only the dot matching the current page is selected. For example, on page 1 of three
            // pages the middle dot is selected.
            val color = if (pagerState.h() == page) AppColors.indicatorSelected else AppColors.indicatorUnselected
            z.p_2.a(androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.a_2.b(E5.k.j(androidx.compose.foundation.layout.a_2.i(currentModifier, 2, 0.0f, 2), F.e_2.a), color, h0.r_2.a), 6), composer, 0)
        }
        composer.p(false)
        composer.p(true)
    }
    val restartScope = composer.r()
    restartScope?.d = PagerIndicatorScope(pagerState, currentModifier, changed, 3)
}

/**
 * Colors only the first case-sensitive match of highlight. If there is no match, the text comes
 * back unstyled.
 */
fun highlightText(highlight: String, text: String): H0.e_2 {
    val spannableStringBuilder = H0.c_2()
    val indexOf = text.indexOf(highlight, 0, false)
    // End is exclusive. For example, "Pro" in "Go Pro now" spans 3 to 6. The value is ignored when
    // indexOf is -1.
    val length = highlight.length + indexOf
    spannableStringBuilder.c(text)
    if (indexOf != -1) {
        spannableStringBuilder.a(H0.x_2(AppColors.highlight, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65534), indexOf, length)
    }
    return spannableStringBuilder.f()
}
