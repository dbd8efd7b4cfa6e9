package app.telrevel.ui

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import java.util.Collections
import java.util.logging.Level
import java.util.logging.Logger
import L.Q2_2
import L.X2_2
import L.Y2_2
import L.Z2_2
import L.e1_2
import L.r2_2
import com.calvoza.telrevel.R
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsHolder
import app.billing.BillingPlan
import app.executor.CommonHelpers
import components.PaywallSheetContent
import components.SubscriptionCardContent
import lists.FeatureListRestart
import paywall.AutoScrollEffect
import paywall.FeatureItemRestart
import paywall.FooterRestart
import paywall.PaywallLambdas
import paywall.PaywallMode
import paywall.PaywallSingletons
import paywall.PlanCardContent
import paywall.PlanClickAction
import paywall.SheetVisibilityAction
import paywall.Subscription
import paywall.SubscriptionCardRestart
import paywall.UiState
import policy.PolicyLinksRestart
import preview.PreviewDialogContent
import preview.PreviewRestart
import preview.PreviewVisibilityEffect
import screens.PaywallRestart
import shared.ActionContent
import shared.BuyAction
import shared.CallbackContent
import shared.ClickAction
import shared.DismissableCardRestart
import shared.PaywallDialogRestart
import shared.PlanItemContent
import shared.PlanItemRestart
import shared.StateSetter
import theme.AppColors
import toast.MessageContent
import toast.MessageRestart
import toast.ToastData
import toast.ToastRestart

var logcatEnabled: Boolean? = null

/**
 * fraction is not clamped. 0 gives start, 1 gives stop, and values outside 0..1 extrapolate.
 */
fun lerpFloat(start: Float, stop: Float, fraction: Float): Float {
    return fraction * stop + (1 - fraction) * start
}

/**
 * Math.round rounds half up. Worked: start 0, stop 10, progress 0.25 gives 2.5, which rounds to 3.
 */
fun lerpInt(progress: Float, start: Int, stop: Int): Int =
    start + Math.round((stop - start).toDouble() * progress).toInt()

/**
 * Saturates instead of wrapping. 3_000_000_000L gives Int.MAX_VALUE, where toInt alone would give
 * a negative number.
 */
fun clampToInt(value: Long): Int {
    if (value > 2147483647L) {
        return Int.MAX_VALUE
    }
    if (value < -2147483648L) {
        return Int.MIN_VALUE
    }
    return value.toInt()
}

fun packFloatPair(firstAlphaFloat: Float, secondAlphaFloat: Float): Long {
    val firstAlphaBits = firstAlphaFloat.toRawBits().toLong()
    // The mask is needed because toLong sign-extends. Without it, a negative second value would
    // set all of the upper 32 bits and wipe out the first. Worked: (1f, 0f) gives
    // 0x3F80000000000000.
    return (secondAlphaFloat.toRawBits().toLong() and 0xffffffffL) or (firstAlphaBits shl 32)
}

fun showToast(toastData: ToastData, modifier: a0.o_2, composer: O.p_2, changed: Int) {
    composer.S(1634950648)
    // Each parameter has a 3-bit slot in changed and dirty, starting at bit 1: bits 1-3 for the
    // first, 4-6 for the second, and so on. When the caller's slot is 0, the value is compared
    // here and the slot becomes 4 if composer.f returns true, 2 otherwise. A nonzero slot from the
    // caller is kept as given.
    var dirty = if ((changed and 6) == 0) (if (composer.f(toastData)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.f(modifier)) 32 else 16)
    }
    // 0x13 covers bit 0 and the low bit of the first two slots. Matching 18 (2 + 16) means both
    // slots hold 2 and bit 0 is clear. Only then, and only if composer.x() is also true, is the
    // body left out. A new parameter needs its slot added to both constants.
    if ((dirty and 0x13) == 18 && composer.x()) {
        composer.K()
    } else {
        // (dirty shl 3) and 0x380 moves the modifier slot from bits 4-6 to bits 7-9, which is the
        // third slot of showMessage, so showMessage takes that result as given. The message slot
        // is passed as 0 and is compared inside showMessage.
        showMessage(
            app.clothe.Z_2.r(R.string.label_paywall_btn_try_our_free_templates, composer),
            modifier,
            composer,
            (dirty shl 3) and 0x380,
            0,
        )
    }
    composer.r()?.d = ToastRestart(toastData, modifier, changed, 0)
}

fun showMessage(message: String, modifier: a0.o_2, composer: O.p_2, changed: Int, defaults: Int) {
    composer.S(222951061)
    var dirty = if ((changed and 6) == 0) (if (composer.f(message)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.d(2131230866)) 32 else 16)
    }
    val modifierDefault = defaults and 4
    var actualModifier: a0.o_2 = modifier
    if (modifierDefault != 0) {
        // A defaulted modifier gets 0x180 in its slot (bits 7-9). It is not compared and passes
        // the 0x93 test as unchanged, since 146 is 0x92.
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.f(modifier)) 256 else 128)
    }
    if ((dirty and 0x93) == 146 && composer.x()) {
        composer.K()
    } else {
        if (modifierDefault != 0) {
            actualModifier = a0.l_2.b
        }
        r2_2.a(
            actualModifier, F.e_2.a(30f), h0.w_2.b(h0.w_2.b, 0.8f), 0L, 0.0f, 0.0f, null,
            W.b_2.b(688414832, MessageContent(message, 0), composer), composer,
            (dirty shr 6 and 0xe) or 0xc00180, 120,
        )
    }
    composer.r()?.d = MessageRestart(message, actualModifier, changed, defaults, 0)
}

/**
 * sRGB decoding for a channel in 0..1: a straight segment up to 0.04045, then the 2.4 power curve.
 * Worked: 0.5 gives about 0.214.
 */
fun srgbToLinear(value: Float): Float {
    return if (value <= 0.04045f) value / 12.92f else Math.pow(((value + 0.055f) / 1.055f).toDouble(), 2.4f.toDouble()).toFloat()
}

/**
 * Full-screen image preview with a scale and fade entrance, shown as a dialog that calls onDismiss
 * when dismissed.
 */
fun showImagePreview(
    uri: String,
    visible: Boolean,
    fromLocaly: Boolean,
    onDismiss: () -> Unit,
    onClickSave: (() -> Unit)?,
    onClickToClothes: (() -> Unit)?,
    onClickShare: (() -> Unit)?,
    modifier: a0.o_2?,
    composer: O.p_2,
    changed: Int,
) {
    composer.S(1475766404)
    var dirty = if ((changed and 6) == 0) (if (composer.f(uri)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.g(visible)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.g(fromLocaly)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.h(onDismiss)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.h(onClickSave)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composer.h(onClickToClothes)) 131072 else 65536)
    }
    // 0xc00000 fills the modifier slot (bits 22-24), so modifier is never compared and never
    // blocks the skip test. The skip value 4793490 is 0x492492: every one of the eight slots must
    // hold 2 and bit 0 must be clear.
    val dirtyAll = (if ((0x180000 and changed) == 0) dirty or (if (composer.h(onClickShare)) 1048576 else 524288) else dirty) or 0xc00000
    val actualModifier: a0.o_2?
    if ((dirtyAll and 0x492493) == 4793490 && composer.x()) {
        composer.K()
        actualModifier = modifier
    } else {
        val empty = O.l_2.a
        val defaultModifier = a0.l_2.b
        // Nothing is drawn while visible is false.
        if (visible) {
            composer.Q(1005502061)
            var visibleStateValue = composer.G()
            if (visibleStateValue == empty) {
                // visibleState starts false, so the transition begins from the hidden scale and
                // alpha.
                visibleStateValue = O.d_2.M(false, O.W_2.B)
                composer.a0(visibleStateValue)
            }
            val visibleState = visibleStateValue as O.b0_2
            composer.p(false)
            val transition = u.z0_2.d(visibleState.value as Boolean, "ImagePreview", composer, 48, 0)
            val floatConverter = u.C0_2.a
            val currentState = transition.a
            val currentVisible = currentState.d() as Boolean
            composer.Q(2022768707)
            // Scale runs between 0.5 when hidden and 1 when shown, and alpha between 0 and 1. Both
            // follow the same transition.
            val initialScale = if (currentVisible) 1.0f else 0.5f
            composer.p(false)
            val targetState = transition.d
            val targetVisible = targetState.value as Boolean
            composer.Q(2022768707)
            val targetScale = if (targetVisible) 1.0f else 0.5f
            composer.p(false)
            composer.Q(-1106007992)
            val scaleSpec = u.d_2.q(0.75f, 200.0f, null, 4)
            composer.p(false)
            val scale = u.z0_2.b(transition, initialScale, targetScale, scaleSpec, floatConverter, composer, 196608)
            val currentShown = currentState.d() as Boolean
            composer.Q(1380137647)
            val initialAlpha = if (currentShown) 1.0f else 0.0f
            composer.p(false)
            val targetShown = targetState.value as Boolean
            composer.Q(1380137647)
            val targetAlpha = if (!targetShown) 0.0f else 1.0f
            composer.p(false)
            composer.Q(-1748639052)
            val alphaSpec = u.d_2.q(0.5f, 200.0f, null, 4)
            composer.p(false)
            val alpha = u.z0_2.b(transition, initialAlpha, targetAlpha, alphaSpec, floatConverter, composer, 196608)
            composer.Q(1005533565)
            var effectValue = composer.G()
            if (effectValue == empty) {
                effectValue = PreviewVisibilityEffect(visibleState, null)
                composer.a0(effectValue)
            }
            @Suppress("UNCHECKED_CAST")
            val effect = effectValue as Function2<Any?, Any?, Any?>
            composer.p(false)
            O.d_2.f(composer, Unit, effect)
            Ya.d_2.c(
                onDismiss, W0.p_2(true, true, false),
                W.b_2.b(
                    -585492554,
                    PreviewDialogContent(defaultModifier, onDismiss, alpha, scale, uri, onClickSave, fromLocaly, onClickToClothes, onClickShare),
                    composer,
                ),
                composer, (dirtyAll shr 9 and 0xe) or 0x1b0,
            )
        }
        actualModifier = defaultModifier
    }
    composer.r()?.d = PreviewRestart(uri, visible, fromLocaly, onDismiss, onClickSave, onClickToClothes, onClickShare, actualModifier, changed)
}

/**
 * Inverse of srgbToLinear. 0.0031308 is 0.04045 / 12.92, the point where the straight segment
 * meets the curve. Worked: 0.214 gives about 0.5.
 */
fun linearToSrgb(value: Float): Float {
    return if (value <= 0.0031308f) value * 12.92f
    else (Math.pow(value.toDouble(), (1.0f / 2.4f).toDouble()) * 1.055f - 0.055f).toFloat()
}

/**
 * Purchase footer: the plan terms line, policy links, and a gradient buy button with its title and
 * price line.
 */
fun showPurchaseFooter(
    isTrialEnabled: Boolean,
    billingPlan: BillingPlan?,
    onClick: () -> Unit,
    onPolicyClick: () -> Unit,
    modifier: a0.o_2?,
    composer: O.p_2,
    changed: Int,
) {
    composer.S(1852657044)
    var dirty = if ((changed and 6) == 0) (if (composer.g(isTrialEnabled)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.h(billingPlan)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.h(onClick)) 256 else 128)
    }
    // 0x6000 fills the modifier slot (bits 13-15). The skip value 9362 is 0x2492, so the four real
    // parameters must all hold 2.
    val dirtyAll = (if ((changed and 0xc00) == 0) dirty or (if (composer.h(onPolicyClick)) 2048 else 1024) else dirty) or 0x6000
    val actualModifier: a0.o_2?
    if ((dirtyAll and 0x2493) == 9362 && composer.x()) {
        composer.K()
        actualModifier = modifier
    } else {
        val defaultModifier = a0.l_2.b
        val fillMaxWidth = androidx.compose.foundation.layout.c_2.a
        val columnModifier = z.u_2.i(fillMaxWidth)
        val centerHorizontally = a0.b_2.J
        val top = z.k.c
        val columnPolicy = z.w_2.a(top, centerHorizontally, composer, 48)
        val columnKeyHash = composer.P_3
        val columnLocals = composer.m()
        val columnMaterialized = a0.a_2.d(composer, columnModifier)
        val constructor = z0.j.b
        composer.U()
        if (composer.O_3) {
            composer.l(constructor)
        } else {
            composer.d0()
        }
        val setMeasurePolicy = z0.j.f
        O.d_2.T(composer, columnPolicy, setMeasurePolicy)
        val setLocals = z0.j.e
        O.d_2.T(composer, columnLocals, setLocals)
        val setKeyHash = z0.j.g
        if (composer.O_3 || composer.G() != columnKeyHash) {
            h3.a_2.n(columnKeyHash, composer, columnKeyHash, setKeyHash)
        }
        val setModifier = z0.j.d
        O.d_2.T(composer, columnMaterialized, setModifier)
        composer.Q(-1405910752)
        // Lifetime plans get no footer text line at all.
        if (!a.a_2.r(billingPlan?.isLifetime())) {
            val planText: String?
            if (billingPlan == null) {
                planText = null
            } else {
                val resources = (composer.k(AndroidCompositionLocals_androidKt.b) as Context).resources
                val firstPart = resources.getString(2131952545)
                val secondPart = resources.getString(2131952529)
                val thirdPart = resources.getString(2131952542)
                // The three-part text appears only when the trial is enabled and the plan has a
                // free trial. Otherwise only the second and third parts are joined with " | ".
                planText = if (isTrialEnabled && billingPlan.hasFreeTrial()) {
                    "$firstPart | $secondPart | $thirdPart"
                } else {
                    h3.a_2.p(secondPart, " | ", thirdPart)
                }
            }
            // planText is null only for a null billingPlan, and it falls back to an empty string.
            val footerText = planText ?: ""
            val footerStyle = (composer.k(Z2_2.a) as Y2_2).o
            val footerColor = AppColors.secondaryText
            val horizontalPadding = 16f
            Q2_2.b(
                footerText, androidx.compose.foundation.layout.a_2.k(defaultModifier, horizontalPadding, 8f, horizontalPadding, 0.0f, 8),
                footerColor, 0L, null, null, null, 0L, null, R0.f_2(3), 0L, 0, false, 0, 0, null, footerStyle, composer, 384, 0, 65016,
            )
        }
        composer.p(false)
        // shr 9 and 0xe moves onPolicyClick's slot from bits 10-12 to bits 1-3, its slot in
        // showPolicyLinks. defaults = 2 lets the null modifier fall back to the default there.
        showPolicyLinks(dirtyAll shr 9 and 0xe, 2, composer, null, onPolicyClick)
        val buttonPadding = 16f
        val buttonModifier = androidx.compose.foundation.layout.c_2.c(
            androidx.compose.foundation.layout.a_2.k(defaultModifier, buttonPadding, 8f, buttonPadding, 0.0f, 8).l(fillMaxWidth), 64f,
        )
        val buttonGradient = listOf(
            h0.w_2(h0.r_2.c(4282117072L)),
            h0.w_2(h0.r_2.c(4280202443L)),
            h0.w_2(h0.r_2.c(4287254783L)),
        )
        val buttonBackground = androidx.compose.foundation.a_2.a(
            buttonModifier, com.facebook.e_2.w(buttonGradient, 0.0f, 0.0f, 14), F.e_2.a(12f), 4,
        )
        composer.Q(-1405874912)
        // 0x380 is onClick's slot, and 256 means it holds 4. Only then, or when nothing is stored
        // yet, is the stored ClickAction replaced, so a new onClick reaches the button.
        val onClickChanged = (dirtyAll and 0x380) == 256
        var clickValue = composer.G()
        if (onClickChanged || clickValue == O.l_2.a) {
            clickValue = ClickAction(onClick, 29)
            composer.a0(clickValue)
        }
        @Suppress("UNCHECKED_CAST")
        val onButtonClick = clickValue as () -> Unit
        composer.p(false)
        val clickableModifier = androidx.compose.foundation.a_2.e(buttonBackground, onButtonClick)
        val boxPolicy = z.p_2.e(a0.b_2.A, false)
        val boxKeyHash = composer.P_3
        val boxLocals = composer.m()
        val boxMaterialized = a0.a_2.d(composer, clickableModifier)
        composer.U()
        if (composer.O_3) {
            composer.l(constructor)
        } else {
            composer.d0()
        }
        O.d_2.T(composer, boxPolicy, setMeasurePolicy)
        O.d_2.T(composer, boxLocals, setLocals)
        if (composer.O_3 || composer.G() != boxKeyHash) {
            h3.a_2.n(boxKeyHash, composer, boxKeyHash, setKeyHash)
        }
        O.d_2.T(composer, boxMaterialized, setModifier)
        val innerPolicy = z.w_2.a(top, centerHorizontally, composer, 48)
        val innerKeyHash = composer.P_3
        val innerLocals = composer.m()
        val innerMaterialized = a0.a_2.d(composer, defaultModifier)
        composer.U()
        if (composer.O_3) {
            composer.l(constructor)
        } else {
            composer.d0()
        }
        O.d_2.T(composer, innerPolicy, setMeasurePolicy)
        O.d_2.T(composer, innerLocals, setLocals)
        if (composer.O_3 || composer.G() != innerKeyHash) {
            h3.a_2.n(innerKeyHash, composer, innerKeyHash, setKeyHash)
        }
        O.d_2.T(composer, innerMaterialized, setModifier)
        val buttonTitle: String
        // Order matters. When isTrialEnabled is set and the plan has a free trial, the trial title
        // is chosen before the lifetime check is reached.
        if (isTrialEnabled && a.a_2.r(billingPlan?.hasFreeTrial())) {
            composer.Q(547195287)
            buttonTitle = app.clothe.Z_2.r(2131952574, composer)
            composer.p(false)
        } else if (a.a_2.r(billingPlan?.isLifetime())) {
            composer.Q(547200395)
            buttonTitle = app.clothe.Z_2.r(2131952560, composer)
            composer.p(false)
        } else {
            composer.Q(547203340)
            buttonTitle = app.clothe.Z_2.r(2131952568, composer)
            composer.p(false)
        }
        val typography = Z2_2.a
        val titleStyle = (composer.k(typography) as Y2_2).h
        val titleWeight = L0.y_2.z
        val titleSize = com.bumptech.glide.d_2.n(18)
        Q2_2.b(
            buttonTitle, null, (composer.k(L.Q_2.a) as L.O_2).o, titleSize, null, titleWeight, null, 0L, null, null, 0L, 0,
            false, 0, 0, null, titleStyle, composer, 199680, 0, 65490,
        )
        composer.Q(547214703)
        if (billingPlan != null) {
            val priceText = describePlanPrice(billingPlan, composer)
            // describePlanPrice returns an empty string for an unavailable plan, and the price
            // line is then left out.
            if (priceText.length > 0) {
                val pricePadding = 10f
                val priceModifier = androidx.compose.foundation.layout.a_2.k(defaultModifier, pricePadding, 4f, pricePadding, 0.0f, 8)
                val priceStyle = (composer.k(typography) as Y2_2).o
                Q2_2.b(
                    priceText, priceModifier, AppColors.accentText, 0L, null, null, null, 0L, null, R0.f_2(6), 0L, 0, false,
                    0, 0, null, priceStyle, composer, 384, 0, 65016,
                )
            }
        }
        composer.p(false)
        composer.p(true)
        composer.p(true)
        D5.d_2.m(8f, composer, 6)
        composer.p(true)
        actualModifier = defaultModifier
    }
    composer.r()?.d = FooterRestart(isTrialEnabled, billingPlan, onClick, onPolicyClick, actualModifier, changed)
}

fun showSubscriptionCard(subscription: Subscription, modifier: a0.o_2, composer: O.p_2, changed: Int, defaults: Int) {
    composer.S(-1048495967)
    var dirty = if ((changed and 6) == 0) (if (composer.h(subscription)) 4 else 2) or changed else changed
    // Bit 2 of defaults means modifier was left out. Its slot is then filled with 0x30 and not
    // compared.
    val modifierDefault = defaults and 2
    var actualModifier: a0.o_2 = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.f(modifier)) 32 else 16)
    }
    if ((dirty and 0x13) == 18 && composer.x()) {
        composer.K()
    } else {
        if (modifierDefault != 0) {
            actualModifier = a0.l_2.b
        }
        val cardModifier = androidx.compose.foundation.layout.c_2.c(actualModifier.l(androidx.compose.foundation.layout.c_2.a), 79f)
        val shape = F.e_2.a(12f)
        val gradientColors = listOf(
            h0.w_2(h0.r_2.c(4283692777L)),
            h0.w_2(h0.r_2.c(4287337471L)),
            h0.w_2(h0.r_2.c(4290014975L)),
        )
        val gradient = com.facebook.e_2.w(gradientColors, 0.0f, 0.0f, 14)
        val border = v.w_2(2f, gradient)
        L.z0_2.b(
            cardModifier, shape, L.z0_2.k((composer.k(L.Q_2.a) as L.O_2).p, composer, 0), null, border,
            W.b_2.b(200364783, SubscriptionCardContent(subscription, 7), composer), composer, 221184, 8,
        )
    }
    composer.r()?.d = SubscriptionCardRestart(subscription, actualModifier, changed, defaults, 0)
}

/**
 * One selectable plan row. The selected row gets the gradient border; an unselected row gets the
 * outline color.
 */
fun showBillingPlanItem(
    billingPlan: BillingPlan,
    isSelected: Boolean,
    onItemClick: (BillingPlan) -> Unit,
    isHighlighted: Boolean,
    modifier: a0.o_2,
    composer: O.p_2,
    changed: Int,
) {
    composer.S(772115577)
    var dirty = if ((changed and 6) == 0) (if (composer.h(billingPlan)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.g(isSelected)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.h(onItemClick)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.g(isHighlighted)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.f(modifier)) 16384 else 8192)
    }
    if ((dirty and 0x2493) == 9362 && composer.x()) {
        composer.K()
    } else {
        val fillMaxWidth = androidx.compose.foundation.layout.c_2.a
        val boxModifier = modifier.l(fillMaxWidth)
        val boxPolicy = z.p_2.e(a0.b_2.w, false)
        val boxKeyHash = composer.P_3
        val boxLocals = composer.m()
        val boxMaterialized = a0.a_2.d(composer, boxModifier)
        val constructor = z0.j.b
        composer.U()
        if (composer.O_3) {
            composer.l(constructor)
        } else {
            composer.d0()
        }
        val setMeasurePolicy = z0.j.f
        O.d_2.T(composer, boxPolicy, setMeasurePolicy)
        val setLocals = z0.j.e
        O.d_2.T(composer, boxLocals, setLocals)
        val setKeyHash = z0.j.g
        if (composer.O_3 || composer.G() != boxKeyHash) {
            h3.a_2.n(boxKeyHash, composer, boxKeyHash, setKeyHash)
        }
        val setModifier = z0.j.d
        O.d_2.T(composer, boxMaterialized, setModifier)
        val boxScope = androidx.compose.foundation.layout.b_2.a
        val defaultModifier = a0.l_2.b
        val cornerRadius = 12f
        val shape = F.e_2.a(cornerRadius)
        val border: v.w_2
        if (isSelected) {
            val gradientColors = listOf(
                h0.w_2(h0.r_2.c(4283692777L)),
                h0.w_2(h0.r_2.c(4287337471L)),
                h0.w_2(h0.r_2.c(4290014975L)),
            )
            val gradient = com.facebook.e_2.w(gradientColors, 0.0f, 0.0f, 14)
            border = v.w_2(2f, gradient)
        } else {
            border = com.facebook.appevents.g_2.b(AppColors.outline, 2f)
        }
        val containerColor = h0.r_2.b(234881023)
        composer.Q(-352457661)
        // The stored PlanClickAction is replaced when onItemClick's slot holds 4 or
        // composer.h(billingPlan) is true. A click then reports the plan this item currently
        // shows.
        val clickChanged = ((dirty and 0x380) == 256) or composer.h(billingPlan)
        var clickValue = composer.G()
        if (clickChanged || clickValue == O.l_2.a) {
            clickValue = PlanClickAction(onItemClick, billingPlan, 0)
            composer.a0(clickValue)
        }
        @Suppress("UNCHECKED_CAST")
        val onClick = clickValue as () -> Unit
        composer.p(false)
        r2_2.b(
            onClick, fillMaxWidth, false, shape, containerColor, 0L, 0.0f, border, null,
            W.b_2.b(-1915054198, PlanItemContent(isHighlighted, isSelected, onItemClick, billingPlan), composer), composer,
            24624, 740,
        )
        composer.Q(-352226164)
        val productConfig = billingPlan.productConfig
        if (a.a_2.r(productConfig?.isBest)) {
            val topEnd = a0.b_2.y
            val badgeModifier: a0.o_2
            if (isSelected) {
                val alignedModifier = boxScope.a(defaultModifier, topEnd)
                val badgeColors = listOf(
                    h0.w_2(h0.r_2.c(4287337471L)),
                    h0.w_2(h0.r_2.c(4290014975L)),
                )
                // The badge uses the card's cornerRadius, so its rounded corners line up with the
                // 12 shape of the card.
                badgeModifier = androidx.compose.foundation.a_2.a(
                    alignedModifier, com.facebook.e_2.w(badgeColors, 0.0f, 0.0f, 14),
                    F.e_2.b(0.0f, cornerRadius, 0.0f, cornerRadius, 5), 4,
                )
            } else {
                badgeModifier = androidx.compose.foundation.a_2.b(
                    boxScope.a(defaultModifier, topEnd), AppColors.outline, F.e_2.b(0.0f, cornerRadius, 0.0f, cornerRadius, 5),
                )
            }
            val badgePolicy = z.p_2.e(a0.b_2.A, false)
            val badgeKeyHash = composer.P_3
            val badgeLocals = composer.m()
            val badgeMaterialized = a0.a_2.d(composer, badgeModifier)
            composer.U()
            if (composer.O_3) {
                composer.l(constructor)
            } else {
                composer.d0()
            }
            O.d_2.T(composer, badgePolicy, setMeasurePolicy)
            O.d_2.T(composer, badgeLocals, setLocals)
            if (composer.O_3 || composer.G() != badgeKeyHash) {
                h3.a_2.n(badgeKeyHash, composer, badgeKeyHash, setKeyHash)
            }
            O.d_2.T(composer, badgeMaterialized, setModifier)
            val badgeText = app.clothe.Z_2.r(2131952538, composer)
            val badgeStyle = (composer.k(Z2_2.a) as Y2_2).o
            val badgeColor = (composer.k(L.Q_2.a) as L.O_2).o
            Q2_2.b(
                badgeText, androidx.compose.foundation.layout.a_2.h(defaultModifier, 6f, 2f), badgeColor, 0L, null, null, null,
                0L, null, null, 0L, 0, false, 0, 0, null, badgeStyle, composer, 0, 0, 65528,
            )
            composer.p(true)
        }
        composer.p(false)
        composer.p(true)
    }
    composer.r()?.d = PlanItemRestart(billingPlan, isSelected, onItemClick, isHighlighted, modifier, changed)
}

/**
 * The paywall screen. It shows an active-subscription card or the plan choices, a buy footer when
 * there is no active subscription, and a top bar with close and restore actions.
 */
fun showPaywall(
    uiState: UiState,
    onBuyClick: (BillingPlan?, Boolean) -> Unit,
    onCloseClick: () -> Unit,
    onPolicyClick: () -> Unit,
    onRestorePurchaseClick: () -> Unit,
    onBillingPlanItemClick: (BillingPlan) -> Unit,
    onPromotedBillingPlanChanged: (BillingPlan) -> Unit,
    modifier: a0.o_2,
    composer: O.p_2,
    changed: Int,
) {
    composer.S(-1726071447)
    var dirty = if ((changed and 6) == 0) (if (composer.h(uiState)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.h(onBuyClick)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.h(onCloseClick)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.h(onPolicyClick)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.h(onRestorePurchaseClick)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composer.h(onBillingPlanItemClick)) 131072 else 65536)
    }
    // As in the other screens, 0xc00000 marks the modifier slot so it is not compared. 4793490
    // (0x492492) requires all seven callback and state slots to hold 2.
    val dirtyAll = 0xc00000 or (if ((0x180000 and changed) == 0) dirty or (if (composer.h(onPromotedBillingPlanChanged)) 1048576 else 524288) else dirty)
    val actualModifier: a0.o_2
    if ((0x492493 and dirtyAll) == 4793490 && composer.x()) {
        composer.K()
        actualModifier = modifier
    } else {
        val defaultModifier = a0.l_2.b
        val fillMaxSize = androidx.compose.foundation.layout.c_2.c
        val backgroundModifier = androidx.compose.foundation.a_2.b(fillMaxSize, (composer.k(L.Q_2.a) as L.O_2).n, h0.r_2.a)
        val topStart = a0.b_2.w
        val rootPolicy = z.p_2.e(topStart, false)
        val rootKeyHash = composer.P_3
        val rootLocals = composer.m()
        val rootMaterialized = a0.a_2.d(composer, backgroundModifier)
        val constructor = z0.j.b
        composer.U()
        if (composer.O_3) {
            composer.l(constructor)
        } else {
            composer.d0()
        }
        val setMeasurePolicy = z0.j.f
        O.d_2.T(composer, rootPolicy, setMeasurePolicy)
        val setLocals = z0.j.e
        O.d_2.T(composer, rootLocals, setLocals)
        val setKeyHash = z0.j.g
        if (composer.O_3 || composer.G() != rootKeyHash) {
            h3.a_2.n(rootKeyHash, composer, rootKeyHash, setKeyHash)
        }
        val setModifier = z0.j.d
        O.d_2.T(composer, rootMaterialized, setModifier)
        val initialChecked = uiState.isTrialChecked
        composer.Q(-506080170)
        // The trial switch state is seeded from uiState.isTrialChecked. A new holder is made
        // whenever checkedChanged is true, so a changed isTrialChecked replaces whatever the user
        // toggled.
        val checkedChanged = composer.g(initialChecked)
        var checkedStateValue = composer.G()
        val empty = O.l_2.a
        val structuralPolicy = O.W_2.B
        if (checkedChanged || checkedStateValue == empty) {
            checkedStateValue = O.d_2.M(uiState.isTrialChecked, structuralPolicy)
            composer.a0(checkedStateValue)
        }
        val checkedState = checkedStateValue as O.b0_2
        composer.p(false)
        val top = z.k.c
        val start = a0.b_2.I
        val outerPolicy = z.w_2.a(top, start, composer, 0)
        val outerKeyHash = composer.P_3
        val outerLocals = composer.m()
        val outerMaterialized = a0.a_2.d(composer, fillMaxSize)
        composer.U()
        if (composer.O_3) {
            composer.l(constructor)
        } else {
            composer.d0()
        }
        O.d_2.T(composer, outerPolicy, setMeasurePolicy)
        O.d_2.T(composer, outerLocals, setLocals)
        if (composer.O_3 || composer.G() != outerKeyHash) {
            h3.a_2.n(outerKeyHash, composer, outerKeyHash, setKeyHash)
        }
        O.d_2.T(composer, outerMaterialized, setModifier)
        val fillMaxWidth = androidx.compose.foundation.layout.c_2.a
        val scrollModifier = k9.l_2.C(z.z_2.b(fillMaxWidth), k9.l_2.u(composer), false, 14)
        val scrollPolicy = z.w_2.a(top, start, composer, 0)
        val scrollKeyHash = composer.P_3
        val scrollLocals = composer.m()
        val scrollMaterialized = a0.a_2.d(composer, scrollModifier)
        composer.U()
        if (composer.O_3) {
            composer.l(constructor)
        } else {
            composer.d0()
        }
        O.d_2.T(composer, scrollPolicy, setMeasurePolicy)
        O.d_2.T(composer, scrollLocals, setLocals)
        if (composer.O_3 || composer.G() != scrollKeyHash) {
            h3.a_2.n(scrollKeyHash, composer, scrollKeyHash, setKeyHash)
        }
        O.d_2.T(composer, scrollMaterialized, setModifier)
        val forcePro = PaywallMode.FORCE_PRO
        val mode = uiState.displayMode
        val headerModifier: a0.o_2 = if (mode == forcePro) z.z_2.b(fillMaxWidth) else fillMaxWidth
        val headerPolicy = z.p_2.e(topStart, false)
        val headerKeyHash = composer.P_3
        val headerLocals = composer.m()
        val headerMaterialized = a0.a_2.d(composer, headerModifier)
        composer.U()
        if (composer.O_3) {
            composer.l(constructor)
        } else {
            composer.d0()
        }
        O.d_2.T(composer, headerPolicy, setMeasurePolicy)
        O.d_2.T(composer, headerLocals, setLocals)
        if (composer.O_3 || composer.G() != headerKeyHash) {
            h3.a_2.n(headerKeyHash, composer, headerKeyHash, setKeyHash)
        }
        O.d_2.T(composer, headerMaterialized, setModifier)
        val headerPainter = q9.z_2.p(2131231150, composer)
        val padding = 16f
        com.facebook.internal.y_2.d(
            headerPainter, null, E5.k.j(fillMaxWidth, F.e_2.b(0.0f, 0.0f, padding, padding, 3)), null, x0.i_2.c, 0.0f,
            null, composer, 24624, 104,
        )
        composer.p(true)
        D5.d_2.m(16f, composer, 6)
        val title = app.clothe.Z_2.r(2131952583, composer)
        val typography = Z2_2.a
        val titleStyle = (composer.k(typography) as Y2_2).h
        val titleColors = listOf(
            h0.w_2(h0.r_2.c(4283692777L)),
            h0.w_2(h0.r_2.c(4287337471L)),
            h0.w_2(h0.r_2.c(4290014975L)),
        )
        val titleGradient = com.facebook.e_2.w(titleColors, 0.0f, 0.0f, 14)
        // Title style copied with the gradient brush as its foreground
        val titleAlpha = titleStyle.a.a.a()
        val spanStyle = titleStyle.a
        val paragraphStyle = titleStyle.b
        val gradientSpanStyle = H0.x_2(
            titleGradient, titleAlpha, spanStyle.b, spanStyle.c, spanStyle.d, spanStyle.e, spanStyle.f, spanStyle.g,
            spanStyle.h, spanStyle.i, spanStyle.j, spanStyle.k, spanStyle.l, spanStyle.m, spanStyle.n, spanStyle.o,
        )
        val platformStyle = titleStyle.c
        val platformParagraphStyle = platformStyle?.a
        val gradientParagraphStyle = H0.p_2(
            paragraphStyle.a, paragraphStyle.b, paragraphStyle.c, paragraphStyle.d, platformParagraphStyle,
            paragraphStyle.f, paragraphStyle.g, paragraphStyle.h, paragraphStyle.i,
        )
        val gradientTitleStyle = H0.E_2(gradientSpanStyle, gradientParagraphStyle, platformStyle)
        val titleSize = com.bumptech.glide.d_2.n(18)
        Q2_2.b(
            title, androidx.compose.foundation.layout.a_2.i(fillMaxWidth, padding, 0.0f, 2), 0L, titleSize, null, null, null,
            0L, null, R0.f_2(3), 0L, 0, false, 0, 0, null, gradientTitleStyle, composer, 3120, 0, 65012,
        )
        D5.d_2.m(8f, composer, 6)
        val subtitle = app.clothe.Z_2.r(2131952576, composer)
        val subtitleStyle = (composer.k(typography) as Y2_2).n
        val subtitleColor = AppColors.secondaryText
        val subtitleSize = com.bumptech.glide.d_2.n(12)
        Q2_2.b(
            subtitle, androidx.compose.foundation.layout.a_2.i(fillMaxWidth, padding, 0.0f, 2), subtitleColor, subtitleSize,
            null, null, null, 0L, null, R0.f_2(3), 0L, 2, false, 2, 0, null, subtitleStyle, composer, 3504, 3120, 54768,
        )
        D5.d_2.m(16f, composer, 6)
        showFeatureCarousel(fillMaxWidth, composer, 6)
        val subscription = uiState.subscription
        if (subscription != null && subscription.isActive) {
            composer.Q(900229430)
            D5.d_2.m(36f, composer, 6)
            showSubscriptionCard(subscription, androidx.compose.foundation.layout.a_2.i(defaultModifier, 20f, 0.0f, 2), composer, 48, 0)
            composer.p(false)
        } else {
            composer.Q(900556232)
            z.u_2.b(composer, androidx.compose.foundation.layout.c_2.c(defaultModifier, padding))
            // Branches go by ordinal, not by constant. 1 draws the full plan list, 0 and 2 draw
            // the promoted-plan card, and any other ordinal throws. Reordering or adding
            // PaywallMode constants changes which branch a mode takes.
            when (mode.ordinal) {
                1 -> {
                    composer.Q(902219444)
                    val billingPlans = uiState.billingPlans
                    // Null billingPlans draws no items, but the spacers around the when still
                    // render.
                    if (billingPlans != null) {
                        for (plan in billingPlans) {
                            // A null selectedPlan gives a null left side, which matches only a
                            // plan whose own planId() is null.
                            val selectedPlan = uiState.selectedPlan
                            // shr 9 and 0x380 moves onBillingPlanItemClick's slot from bits 16-18
                            // to bits 7-9, which is onItemClick's slot in showBillingPlanItem.
                            // 0xc00 fills the isHighlighted slot because the argument is the
                            // literal false. The other slots are left 0 and compared in the
                            // callee.
                            showBillingPlanItem(
                                plan, selectedPlan?.planId() == plan.planId(), onBillingPlanItemClick, false,
                                androidx.compose.foundation.layout.a_2.k(defaultModifier, padding, 2f, padding, 0.0f, 8), composer,
                                (dirtyAll shr 9 and 0x380) or 0xc00,
                            )
                            D5.d_2.m(12f, composer, 6)
                        }
                    }
                    composer.p(false)
                }
                0, 2 -> {
                    composer.Q(900697065)
                    val promotedPlan = uiState.promotedPlan
                    if (promotedPlan != null) {
                        composer.Q(873230582)
                        var sheetStateValue = composer.G()
                        if (sheetStateValue == empty) {
                            sheetStateValue = O.d_2.M(false, structuralPolicy)
                            composer.a0(sheetStateValue)
                        }
                        val sheetState = sheetStateValue as O.b0_2
                        composer.p(false)
                        val checked = checkedState.value as Boolean
                        val cardModifier: a0.o_2 = if (mode == PaywallMode.POPUP) z.z_2.b(defaultModifier) else defaultModifier
                        composer.Q(873237103)
                        var openSheetValue = composer.G()
                        if (openSheetValue == empty) {
                            openSheetValue = SheetVisibilityAction(sheetState, 0)
                            composer.a0(openSheetValue)
                        }
                        @Suppress("UNCHECKED_CAST")
                        val onViewMore = openSheetValue as () -> Unit
                        composer.p(false)
                        composer.Q(873244941)
                        val checkedStateChanged = composer.f(checkedState)
                        var checkedSetterValue = composer.G()
                        if (checkedStateChanged || checkedSetterValue == empty) {
                            checkedSetterValue = StateSetter(checkedState, 11)
                            composer.a0(checkedSetterValue)
                        }
                        @Suppress("UNCHECKED_CAST")
                        val onCheckedChange = checkedSetterValue as (Boolean) -> Unit
                        composer.p(false)
                        showBillingPlanCard(
                            checked, uiState.showTrialSwitch, promotedPlan, onViewMore, onCheckedChange, cardModifier, composer, 3072,
                        )
                        composer.Q(1137463260)
                        // sheetState is created once with false, and the sheet dialog is composed
                        // only while it holds true.
                        if (sheetState.value as Boolean) {
                            composer.Q(873263472)
                            var closeSheetValue = composer.G()
                            if (closeSheetValue == empty) {
                                closeSheetValue = SheetVisibilityAction(sheetState, 1)
                                composer.a0(closeSheetValue)
                            }
                            @Suppress("UNCHECKED_CAST")
                            val onSheetDismiss = closeSheetValue as () -> Unit
                            composer.p(false)
                            composer.Q(873266604)
                            // 0x380000 is onPromotedBillingPlanChanged's slot (bits 19-21).
                            // Equality with 1048576 means the slot holds 4. The stored
                            // PlanChangeAction is replaced only then, or when nothing is stored
                            // yet.
                            val planChangedCallback = (0x380000 and dirtyAll) == 1048576
                            var planChangeValue = composer.G()
                            if (planChangedCallback || planChangeValue == empty) {
                                planChangeValue = PlanChangeAction(4, onPromotedBillingPlanChanged)
                                composer.a0(planChangeValue)
                            }
                            @Suppress("UNCHECKED_CAST")
                            val onPlanChange = planChangeValue as (BillingPlan) -> Unit
                            composer.p(false)
                            // dirtyAll and 0xe passes uiState's slot straight through. 0x30 fills
                            // the onDismissRequest slot, because onSheetDismiss is created only
                            // once, when nothing is stored yet.
                            showPaywallDialog(uiState, onSheetDismiss, onPlanChange, composer, 0x30 or (dirtyAll and 0xe))
                        }
                        composer.p(false)
                    }
                    composer.p(false)
                }
                else -> {
                    composer.Q(1137431413)
                    composer.p(false)
                    throw Z9.k(0)
                }
            }
            z.u_2.b(composer, androidx.compose.foundation.layout.c_2.c(defaultModifier, 24f))
            composer.p(false)
        }
        composer.p(true)
        // This is the counterpart of the active-subscription card above. The buy footer serves the
        // not-active case, and otherwise only the policy links are shown.
        if (!a.a_2.r(subscription?.isActive)) {
            composer.Q(-1643569966)
            val checked = checkedState.value as Boolean
            composer.Q(-2131222593)
            // The stored BuyAction is replaced when composer.h(uiState) or
            // composer.f(checkedState) is true, or when onBuyClick's slot (bits 4-6) holds 4. A
            // click then uses the current plan and switch holder.
            val buyChanged = composer.h(uiState) or ((dirtyAll and 0x70) == 32) or composer.f(checkedState)
            var buyValue = composer.G()
            if (buyChanged || buyValue == empty) {
                buyValue = BuyAction(uiState, onBuyClick, checkedState, 14)
                composer.a0(buyValue)
            }
            @Suppress("UNCHECKED_CAST")
            val onBuy = buyValue as () -> Unit
            composer.p(false)
            // dirtyAll and 0x1c00 keeps only onPolicyClick's slot (bits 10-12), which is also the
            // fourth slot in showPurchaseFooter. The other slots are left 0 and compared there.
            showPurchaseFooter(checked, uiState.selectedPlan, onBuy, onPolicyClick, null, composer, dirtyAll and 0x1c00)
            composer.p(false)
        } else {
            composer.Q(-1643131409)
            showPolicyLinks(
                dirtyAll shr 9 and 0xe, 0, composer,
                z.u_2.i(androidx.compose.foundation.layout.a_2.k(defaultModifier, 0.0f, 0.0f, 0.0f, 8f, 7)), onPolicyClick,
            )
            composer.p(false)
        }
        composer.p(true)
        val topBarTitle = PaywallSingletons.topBarTitle
        val navigationIcon = W.b_2.b(-1498622378, CallbackContent(onCloseClick, 4), composer)
        val actions = W.b_2.b(-1622171521, ActionContent(onRestorePurchaseClick, 8), composer)
        val containerColor = h0.w_2.f
        val otherColor = h0.w_2.g
        L.l_2.a(
            topBarTitle, null, navigationIcon, actions, 0.0f, null,
            X2_2.a(composer.k(L.Q_2.a) as L.O_2).a(containerColor, otherColor, otherColor, otherColor, otherColor),
            composer, 3462, 178,
        )
        composer.p(true)
        actualModifier = defaultModifier
    }
    composer.r()?.d = PaywallRestart(
        uiState, onBuyClick, onCloseClick, onPolicyClick, onRestorePurchaseClick, onBillingPlanItemClick,
        onPromotedBillingPlanChanged, actualModifier, changed,
    )
}

/**
 * Bottom sheet listing the plans. onDismissRequest's slot is passed on in the third slot of the
 * sheet call.
 */
fun showPaywallDialog(
    uiState: UiState,
    onDismissRequest: () -> Unit,
    onBillingPlanItemClick: (BillingPlan) -> Unit,
    composer: O.p_2,
    changed: Int,
) {
    composer.S(-1253427074)
    var dirty = if ((changed and 6) == 0) (if (composer.h(uiState)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.h(onDismissRequest)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.h(onBillingPlanItemClick)) 256 else 128)
    }
    if ((dirty and 0x93) == 146 && composer.x()) {
        composer.K()
    } else {
        e1_2.a(
            onDismissRequest, null, e1_2.f(6, 2, composer, true), 0.0f, null, h0.w_2.b, 0L, 0.0f, 0L, null,
            PaywallLambdas.sheetWindowInsets, null,
            W.b_2.b(499353921, PaywallSheetContent(uiState, onDismissRequest, onBillingPlanItemClick, 5), composer), composer,
            (dirty shr 3 and 0xe) or 0x30000, 384, 3034,
        )
    }
    composer.r()?.d = PaywallDialogRestart(uiState, onDismissRequest, onBillingPlanItemClick, changed)
}

fun showFeatureItem(
    painter: m0.b_2,
    text: String,
    borderColor: Long,
    backgroundColor: Long,
    modifier: a0.o_2,
    borderIcon: m0.b_2?,
    composer: O.p_2,
    changed: Int,
) {
    composer.S(-1878988054)
    var dirty = if ((changed and 6) == 0) (if (composer.h(painter)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.f(text)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.e(borderColor)) 256 else 128)
    }
    // 0x36000 fills both the modifier slot (bits 13-15) and the borderIcon slot (bits 16-18), so
    // neither is compared. The skip value 74898 is 0x12492.
    val dirtyAll = (if ((changed and 0xc00) == 0) dirty or (if (composer.e(backgroundColor)) 2048 else 1024) else dirty) or 0x36000
    val actualModifier: a0.o_2
    val actualBorderIcon: m0.b_2?
    if ((dirtyAll and 0x12493) == 74898 && composer.x()) {
        composer.K()
        actualModifier = modifier
        actualBorderIcon = borderIcon
    } else {
        val defaultModifier = a0.l_2.b
        val sizeModifier = androidx.compose.foundation.layout.c_2.c(androidx.compose.foundation.layout.c_2.j(defaultModifier, 120f), 66f)
        val cornerRadius = 16f
        val itemModifier = androidx.compose.foundation.layout.a_2.i(
            com.bumptech.glide.d_2.k(
                androidx.compose.foundation.a_2.b(sizeModifier, backgroundColor, F.e_2.a(cornerRadius)),
                1f, borderColor, F.e_2.a(cornerRadius),
            ),
            10f, 0.0f, 2,
        )
        val columnPolicy = z.w_2.a(z.k.e, a0.b_2.I, composer, 6)
        val columnKeyHash = composer.P_3
        val columnLocals = composer.m()
        val columnMaterialized = a0.a_2.d(composer, itemModifier)
        val constructor = z0.j.b
        composer.U()
        if (composer.O_3) {
            composer.l(constructor)
        } else {
            composer.d0()
        }
        val setMeasurePolicy = z0.j.f
        O.d_2.T(composer, columnPolicy, setMeasurePolicy)
        val setLocals = z0.j.e
        O.d_2.T(composer, columnLocals, setLocals)
        val setKeyHash = z0.j.g
        if (composer.O_3 || composer.G() != columnKeyHash) {
            h3.a_2.n(columnKeyHash, composer, columnKeyHash, setKeyHash)
        }
        val setModifier = z0.j.d
        O.d_2.T(composer, columnMaterialized, setModifier)
        com.facebook.internal.y_2.d(
            painter, null, androidx.compose.foundation.layout.c_2.g(defaultModifier, 18f), null, null, 0.0f, null, composer,
            (dirtyAll and 0xe) or 0x1b0, 120,
        )
        val rowModifier = androidx.compose.foundation.layout.a_2.k(defaultModifier, 0.0f, 6f, 0.0f, 0.0f, 13)
            .l(androidx.compose.foundation.layout.c_2.a)
        val centerVertically = a0.b_2.G
        val rowPolicy = z.i0_2.b(z.k.a, centerVertically, composer, 48)
        val rowKeyHash = composer.P_3
        val rowLocals = composer.m()
        val rowMaterialized = a0.a_2.d(composer, rowModifier)
        composer.U()
        if (composer.O_3) {
            composer.l(constructor)
        } else {
            composer.d0()
        }
        O.d_2.T(composer, rowPolicy, setMeasurePolicy)
        O.d_2.T(composer, rowLocals, setLocals)
        if (composer.O_3 || composer.G() != rowKeyHash) {
            h3.a_2.n(rowKeyHash, composer, rowKeyHash, setKeyHash)
        }
        O.d_2.T(composer, rowMaterialized, setModifier)
        val textStyle = (composer.k(Z2_2.a) as Y2_2).n
        val textWeight = L0.y_2.D
        Q2_2.b(
            text, null, (composer.k(L.Q_2.a) as L.O_2).o, 0L, null, textWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            textStyle, composer, (dirtyAll shr 3 and 0xe) or 0x30000, 0, 65498,
        )
        composer.Q(-449807423)
        composer.p(false)
        composer.p(true)
        composer.p(true)
        actualBorderIcon = null
        actualModifier = defaultModifier
    }
    composer.r()?.d = FeatureItemRestart(painter, text, borderColor, backgroundColor, actualModifier, actualBorderIcon, changed)
}

fun showFeatureCarousel(modifier: a0.o_2, composer: O.p_2, changed: Int) {
    composer.S(540269400)
    val dirty = if ((changed and 6) == 0) (if (composer.f(modifier)) 4 else 2) or changed else changed
    if ((dirty and 3) == 2 && composer.x()) {
        composer.K()
    } else {
        val listState = A.L_2.a(composer)
        composer.Q(-1154795887)
        val listStateChanged = composer.f(listState)
        var effectValue = composer.G()
        val empty = O.l_2.a
        // The effect is replaced whenever composer.f(listState) is true, so it works on the state
        // the list is using.
        if (listStateChanged || effectValue == empty) {
            effectValue = AutoScrollEffect(listState, null)
            composer.a0(effectValue)
        }
        @Suppress("UNCHECKED_CAST")
        val effect = effectValue as Function2<Any?, Any?, Any?>
        composer.p(false)
        O.d_2.f(composer, Unit, effect)
        val contentPadding = androidx.compose.foundation.layout.a_2.a(16f, 0.0f, 2)
        val arrangement = z.k.g(6f)
        composer.Q(-1154785580)
        var contentValue = composer.G()
        // The list content is created once and reused.
        if (contentValue == empty) {
            contentValue = FeatureListContent(15)
            composer.a0(contentValue)
        }
        @Suppress("UNCHECKED_CAST")
        val listContent = contentValue as Function1<Any?, Unit>
        composer.p(false)
        D5.d_2.c(modifier, listState, contentPadding, false, arrangement, null, null, false, listContent, composer, (dirty and 0xe) or 0x6006180, 232)
    }
    composer.r()?.d = FeatureListRestart(modifier, changed, 4)
}

/**
 * The promoted plan card with its gradient border, an optional best badge and an optional trial
 * switch.
 */
fun showBillingPlanCard(
    checked: Boolean,
    showTrialSwitch: Boolean,
    billingPlan: BillingPlan,
    onVieMoreClick: () -> Unit,
    onCheckedChange: (Boolean) -> Unit,
    modifier: a0.o_2,
    composer: O.p_2,
    changed: Int,
) {
    composer.S(958071758)
    var dirty = if ((changed and 6) == 0) (if (composer.g(checked)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.g(showTrialSwitch)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.h(billingPlan)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.h(onVieMoreClick)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.h(onCheckedChange)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composer.f(modifier)) 131072 else 65536)
    }
    if ((0x12493 and dirty) == 74898 && composer.x()) {
        composer.K()
    } else {
        val fillMaxWidth = androidx.compose.foundation.layout.c_2.a
        val widthModifier = modifier.l(fillMaxWidth)
        val horizontalPadding = 16f
        val outerModifier = androidx.compose.foundation.layout.a_2.i(widthModifier, horizontalPadding, 0.0f, 2)
        val center = a0.b_2.A
        val outerPolicy = z.p_2.e(center, false)
        val outerKeyHash = composer.P_3
        val outerLocals = composer.m()
        val outerMaterialized = a0.a_2.d(composer, outerModifier)
        val constructor = z0.j.b
        composer.U()
        if (composer.O_3) {
            composer.l(constructor)
        } else {
            composer.d0()
        }
        val setMeasurePolicy = z0.j.f
        O.d_2.T(composer, outerPolicy, setMeasurePolicy)
        val setLocals = z0.j.e
        O.d_2.T(composer, outerLocals, setLocals)
        val setKeyHash = z0.j.g
        if (composer.O_3 || composer.G() != outerKeyHash) {
            h3.a_2.n(outerKeyHash, composer, outerKeyHash, setKeyHash)
        }
        val setModifier = z0.j.d
        O.d_2.T(composer, outerMaterialized, setModifier)
        val defaultModifier = a0.l_2.b
        val columnPolicy = z.w_2.a(z.k.c, a0.b_2.I, composer, 0)
        val columnKeyHash = composer.P_3
        val columnLocals = composer.m()
        val columnMaterialized = a0.a_2.d(composer, fillMaxWidth)
        composer.U()
        if (composer.O_3) {
            composer.l(constructor)
        } else {
            composer.d0()
        }
        O.d_2.T(composer, columnPolicy, setMeasurePolicy)
        O.d_2.T(composer, columnLocals, setLocals)
        if (composer.O_3 || composer.G() != columnKeyHash) {
            h3.a_2.n(columnKeyHash, composer, columnKeyHash, setKeyHash)
        }
        O.d_2.T(composer, columnMaterialized, setModifier)
        val cardBoxPolicy = z.p_2.e(a0.b_2.w, false)
        val cardBoxKeyHash = composer.P_3
        val cardBoxLocals = composer.m()
        val cardBoxMaterialized = a0.a_2.d(composer, fillMaxWidth)
        composer.U()
        if (composer.O_3) {
            composer.l(constructor)
        } else {
            composer.d0()
        }
        O.d_2.T(composer, cardBoxPolicy, setMeasurePolicy)
        O.d_2.T(composer, cardBoxLocals, setLocals)
        if (composer.O_3 || composer.G() != cardBoxKeyHash) {
            h3.a_2.n(cardBoxKeyHash, composer, cardBoxKeyHash, setKeyHash)
        }
        O.d_2.T(composer, cardBoxMaterialized, setModifier)
        val surfaceModifier = androidx.compose.foundation.layout.a_2.k(defaultModifier, 0.0f, 8f, 0.0f, 0.0f, 13).l(fillMaxWidth)
        val cornerRadius = 12f
        val shape = F.e_2.a(cornerRadius)
        val borderWidth = 2f
        val borderColors = listOf(
            h0.w_2(h0.r_2.c(4286054375L)),
            h0.w_2(h0.r_2.c(4280840703L)),
            h0.w_2(h0.r_2.c(4293283839L)),
        )
        val borderGradient = com.facebook.e_2.w(borderColors, 0.0f, 0.0f, 14)
        r2_2.a(
            surfaceModifier, shape, 0L, 0L, 0.0f, 0.0f, v.w_2(borderWidth, borderGradient),
            W.b_2.b(-1289483221, PlanCardContent(onVieMoreClick, billingPlan, checked), composer), composer, 14155782, 60,
        )
        composer.Q(-1934776752)
        val productConfig = billingPlan.productConfig
        // The badge appears only when productConfig is present and marks the plan as best.
        if (a.a_2.r(productConfig?.isBest)) {
            val badgePaddingModifier = androidx.compose.foundation.layout.a_2.k(defaultModifier, horizontalPadding, 0.0f, 0.0f, 0.0f, 14)
            val badgeColors = listOf(
                h0.w_2(h0.r_2.c(4284668142L)),
                h0.w_2(h0.r_2.c(4282490360L)),
            )
            val badgeModifier = androidx.compose.foundation.a_2.a(
                badgePaddingModifier, com.facebook.e_2.w(badgeColors, 0.0f, 0.0f, 14), F.e_2.a(9f), 4,
            )
            val badgePolicy = z.p_2.e(center, false)
            val badgeKeyHash = composer.P_3
            val badgeLocals = composer.m()
            val badgeMaterialized = a0.a_2.d(composer, badgeModifier)
            composer.U()
            if (composer.O_3) {
                composer.l(constructor)
            } else {
                composer.d0()
            }
            O.d_2.T(composer, badgePolicy, setMeasurePolicy)
            O.d_2.T(composer, badgeLocals, setLocals)
            if (composer.O_3 || composer.G() != badgeKeyHash) {
                h3.a_2.n(badgeKeyHash, composer, badgeKeyHash, setKeyHash)
            }
            O.d_2.T(composer, badgeMaterialized, setModifier)
            val badgeText = app.clothe.Z_2.r(2131952538, composer)
            val badgeStyle = (composer.k(Z2_2.a) as Y2_2).o
            val badgeColor = (composer.k(L.Q_2.a) as L.O_2).o
            Q2_2.b(
                badgeText, androidx.compose.foundation.layout.a_2.h(defaultModifier, 6f, borderWidth), badgeColor, 0L, null,
                null, null, 0L, null, null, 0L, 0, false, 0, 0, null, badgeStyle, composer, 0, 0, 65528,
            )
            composer.p(true)
        }
        composer.p(false)
        composer.p(true)
        composer.Q(-558452268)
        // The trial switch row exists only when showTrialSwitch is true. checked and
        // onCheckedChange are ignored otherwise.
        if (showTrialSwitch) {
            val centerVertically = a0.b_2.G
            val switchRowModifier = androidx.compose.foundation.layout.a_2.i(
                androidx.compose.foundation.layout.a_2.k(defaultModifier, 0.0f, cornerRadius, 0.0f, 0.0f, 13).l(fillMaxWidth),
                horizontalPadding, 0.0f, 2,
            )
            val rowPolicy = z.i0_2.b(z.k.a, centerVertically, composer, 48)
            val rowKeyHash = composer.P_3
            val rowLocals = composer.m()
            val rowMaterialized = a0.a_2.d(composer, switchRowModifier)
            composer.U()
            if (composer.O_3) {
                composer.l(constructor)
            } else {
                composer.d0()
            }
            O.d_2.T(composer, rowPolicy, setMeasurePolicy)
            O.d_2.T(composer, rowLocals, setLocals)
            if (composer.O_3 || composer.G() != rowKeyHash) {
                h3.a_2.n(rowKeyHash, composer, rowKeyHash, setKeyHash)
            }
            O.d_2.T(composer, rowMaterialized, setModifier)
            val rowScope = z.l0_2.a
            val switchLabel = app.clothe.Z_2.r(2131952544, composer)
            val labelStyle = (composer.k(Z2_2.a) as Y2_2).h
            val colorSchemeLocal = L.Q_2.a
            val labelColor = (composer.k(colorSchemeLocal) as L.O_2).o
            Q2_2.b(
                switchLabel, rowScope.a(defaultModifier, true), labelColor, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                0, 0, null, labelStyle, composer, 0, 0, 65528,
            )
            val checkedTrackColor = AppColors.switchTrack
            val checkedThumbColor = L.Q_2.d(10, composer)
            val white = h0.w_2.f
            val checkedIconColor = L.Q_2.d(11, composer)
            val uncheckedThumbColor = L.Q_2.d(24, composer)
            val uncheckedTrackColor = L.Q_2.d(39, composer)
            val uncheckedBorderColor = L.Q_2.d(24, composer)
            val uncheckedIconColor = L.Q_2.d(39, composer)
            val surface = (composer.k(colorSchemeLocal) as L.O_2).p
            val disabledCheckedThumbColor = h0.r_2.m(h0.w_2.b(L.Q_2.d(35, composer), 1.0f), surface)
            val disabledCheckedTrackColor = h0.r_2.m(h0.w_2.b(L.Q_2.d(18, composer), 0.12f), (composer.k(colorSchemeLocal) as L.O_2).p)
            val disabledCheckedIconColor = h0.r_2.m(h0.w_2.b(L.Q_2.d(18, composer), 0.38f), (composer.k(colorSchemeLocal) as L.O_2).p)
            val disabledUncheckedThumbColor = h0.r_2.m(h0.w_2.b(L.Q_2.d(18, composer), 0.38f), (composer.k(colorSchemeLocal) as L.O_2).p)
            val disabledUncheckedTrackColor = h0.r_2.m(h0.w_2.b(L.Q_2.d(39, composer), 0.12f), (composer.k(colorSchemeLocal) as L.O_2).p)
            val disabledUncheckedBorderColor = h0.r_2.m(h0.w_2.b(L.Q_2.d(18, composer), 0.12f), (composer.k(colorSchemeLocal) as L.O_2).p)
            val disabledUncheckedIconColor = h0.r_2.m(h0.w_2.b(L.Q_2.d(39, composer), 0.38f), (composer.k(colorSchemeLocal) as L.O_2).p)
            // (dirty and 0xe) passes checked's slot as the switch's first slot. dirty shr 9 and
            // 0x70 moves onCheckedChange's slot from bits 13-15 to bits 4-6, the switch's second
            // slot.
            androidx.compose.material3.a_2.a(
                checked, onCheckedChange, null, null, false,
                L.s2_2(
                    checkedThumbColor, checkedTrackColor, white, checkedIconColor, uncheckedThumbColor, uncheckedTrackColor,
                    uncheckedBorderColor, uncheckedIconColor, disabledCheckedThumbColor, disabledCheckedTrackColor, white,
                    disabledCheckedIconColor, disabledUncheckedThumbColor, disabledUncheckedTrackColor,
                    disabledUncheckedBorderColor, disabledUncheckedIconColor,
                ),
                null, composer, (dirty and 0xe) or (dirty shr 9 and 0x70), 92,
            )
            composer.p(true)
        }
        composer.p(false)
        composer.p(true)
        composer.p(true)
    }
    composer.r()?.d = PlanCardRestart(checked, showTrialSwitch, billingPlan, onVieMoreClick, onCheckedChange, modifier, changed)
}

/**
 * Row with the policy button. The modifier is optional only when bit 2 of defaults is set.
 */
fun showPolicyLinks(changed: Int, defaults: Int, composer: O.p_2, modifier: a0.o_2?, onPolicyClick: () -> Unit) {
    composer.S(1726205138)
    var dirty = if ((changed and 6) == 0) (if (composer.h(onPolicyClick)) 4 else 2) or changed else changed
    // Bit 2 of defaults means the caller left modifier out. Its slot is then filled with 0x30 and
    // not compared.
    val modifierDefault = 2 and defaults
    if (modifierDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.f(modifier)) 32 else 16)
    }
    val actualModifier: a0.o_2?
    if ((dirty and 0x13) == 18 && composer.x()) {
        composer.K()
        actualModifier = modifier
    } else {
        val resolvedModifier = if (modifierDefault != 0) a0.l_2.b else modifier
        actualModifier = resolvedModifier
        // With bit 2 clear in defaults, the caller's modifier is used as is. Such a caller must
        // pass a non-null modifier, or the !! throws.
        val rowModifier = resolvedModifier!!.l(androidx.compose.foundation.layout.c_2.a)
        val rowPolicy = z.i0_2.b(z.k.e, a0.b_2.G, composer, 54)
        val rowKeyHash = composer.P_3
        val rowLocals = composer.m()
        val rowMaterialized = a0.a_2.d(composer, rowModifier)
        val constructor = z0.j.b
        composer.U()
        if (composer.O_3) {
            composer.l(constructor)
        } else {
            composer.d0()
        }
        O.d_2.T(composer, rowPolicy, z0.j.f)
        O.d_2.T(composer, rowLocals, z0.j.e)
        val setKeyHash = z0.j.g
        if (composer.O_3 || composer.G() != rowKeyHash) {
            h3.a_2.n(rowKeyHash, composer, rowKeyHash, setKeyHash)
        }
        O.d_2.T(composer, rowMaterialized, z0.j.d)
        val linkColor = AppColors.linkText
        val defaultColor = h0.w_2.g
        L.z0_2.j(
            onPolicyClick, null, false, null,
            L.q_2.c(composer.k(L.Q_2.a) as L.O_2).a(defaultColor, linkColor, defaultColor, defaultColor),
            null, null, null, null, PaywallSingletons.policyButtonContent, composer, (dirty and 0xe) or 0x30000000, 494,
        )
        composer.p(true)
    }
    composer.r()?.d = PolicyLinksRestart(onPolicyClick, actualModifier, changed, defaults)
}

fun showDismissableCard(onDismissRequest: () -> Unit, modifier: a0.o_2, composer: O.p_2, changed: Int) {
    composer.S(1156058636)
    val dirty = if ((changed and 6) == 0) (if (composer.h(onDismissRequest)) 4 else 2) or changed else changed
    val dirtyAll = if ((changed and 0x30) == 0) dirty or (if (composer.f(modifier)) 32 else 16) else dirty
    if ((dirtyAll and 0x13) == 18 && composer.x()) {
        composer.K()
    } else {
        r2_2.a(
            modifier.l(androidx.compose.foundation.layout.c_2.a), F.e_2.a(12f), AppColors.cardBackground, 0L, 0.0f, 0.0f, null,
            W.b_2.b(53906833, CallbackContent(onDismissRequest, 3), composer), composer, 12583296, 120,
        )
    }
    composer.r()?.d = DismissableCardRestart(onDismissRequest, modifier, changed, 9)
}

// Replaces each %s with the next argument; arguments left over are appended in brackets.
@Suppress("UNCHECKED_CAST")
fun lenientFormat(template: String, vararg args: Any?): String {
    // The array is overwritten in place with each argument's string form, and null becomes "null".
    val values = args as Array<Any?>
    for (i in values.indices) {
        val arg = values[i]
        values[i] = if (arg == null) {
            "null"
        } else {
            // A toString that throws does not stop the formatting. The failure is logged, and a
            // marker built from the class name and identity hash takes the argument's place.
            try {
                arg.toString()
            } catch (e: Exception) {
                val objectToString = h3.a_2.p(arg.javaClass.name, "@", Integer.toHexString(System.identityHashCode(arg)))
                Logger.getLogger("com.google.common.base.Strings")
                    .logp(
                        Level.WARNING, "com.google.common.base.Strings", "lenientToString",
                        "Exception during lenientFormat for $objectToString", e,
                    )
                X1.a_2.k("<", objectToString, " threw ", e.javaClass.name, ">")
            }
        }
    }
    // The capacity allows 16 characters per argument, and the builder grows past that if needed.
    val builder = StringBuilder(template.length + values.size * 16)
    var templateStart = 0
    var index = 0
    while (index < values.size) {
        val placeholderStart = template.indexOf("%s", templateStart)
        // With fewer %s than arguments, the loop stops early and the rest are listed in brackets
        // below.
        if (placeholderStart == -1) {
            break
        }
        builder.append(template, templateStart, placeholderStart)
        builder.append(values[index])
        templateStart = placeholderStart + 2
        index++
    }
    // Worked: template "a %s b %s" with arguments 1, 2, 3 gives "a 1 b 2 [3]". Template "%s and
    // %s" with the single argument 1 gives "1 and %s", keeping the unused placeholder as text.
    builder.append(template, templateStart, template.length)
    if (index < values.size) {
        builder.append(" [")
        builder.append(values[index])
        for (i in index + 1 until values.size) {
            builder.append(", ")
            builder.append(values[i])
        }
        builder.append(']')
    }
    return builder.toString()
}

/**
 * alpha should be 0..255, because only its low 8 bits survive the shift. Worked: color 0xFF112233
 * with alpha 0x80 gives 0x80112233.
 */
fun setAlphaComponent(color: Int, alpha: Int): Int {
    return (color and 0x00FFFFFF) or (alpha shl 24)
}

/**
 * Looks up a system content provider answering the emoji font action and builds a font request
 * from its authority, package and signatures. Returns null when no provider qualifies or the
 * package lookup fails.
 */
fun findEmojiFontProvider(context: Context): G1.v_2? {
    val signatureHelper: I6.e_2 = if (Build.VERSION.SDK_INT >= 28) G1.c_2(3) else I6.e_2(3)
    val packageManager = context.packageManager
    app.clothe.Z_2.j(packageManager, "Package manager required to locate emoji font provider")
    val intent = Intent("androidx.content.action.LOAD_EMOJI_FONT")
    var providerInfo: ProviderInfo? = null
    for (resolveInfo in packageManager.queryIntentContentProviders(intent, 0)) {
        // Entries without providerInfo are skipped.
        val info = resolveInfo.providerInfo ?: continue
        val applicationInfo = info.applicationInfo
        // Only a provider from a system app is accepted
        if (applicationInfo != null && (applicationInfo.flags and 1) == 1) {
            providerInfo = info
            break
        }
    }
    val fontRequest: q1.c_2?
    if (providerInfo != null) {
        fontRequest = try {
            val authority = providerInfo.authority
            val packageName = providerInfo.packageName
            val signatures = signatureHelper.m(packageManager, packageName)
            val certificates = ArrayList<ByteArray>()
            // All of the package's signatures go into one certificate set, passed as a
            // single-entry list.
            for (signature in signatures) {
                certificates.add(signature.toByteArray())
            }
            q1.c_2(authority, packageName, "emojicompat-emoji-font", Collections.singletonList(certificates))
        } catch (e: PackageManager.NameNotFoundException) {
            Log.wtf("emoji2.text.DefaultEmojiConfig", e)
            null
        }
    } else {
        fontRequest = null
    }
    return if (fontRequest != null) G1.v_2(G1.u_2(context, fontRequest)) else null
}

// Interpolates two ARGB colors, blending the color channels in linear space.
fun lerp(progress: Float, start: Int, stop: Int): Int {
    // Equal colors, and progress at or beyond either end, return an input unchanged. The endpoints
    // are therefore exact and out-of-range progress is clamped.
    if (start == stop) return start
    if (progress <= 0.0f) return start
    if (progress >= 1.0f) return stop

    // Alpha is used as is; only the colour channels pass through srgbToLinear.
    val startA = (start shr 24 and 0xff) / 255.0f
    val startR = srgbToLinear((start shr 16 and 0xff) / 255.0f)
    val startG = srgbToLinear((start shr 8 and 0xff) / 255.0f)
    val startB = srgbToLinear((start and 0xff) / 255.0f)

    val endR = srgbToLinear((stop shr 16 and 0xff) / 255.0f)
    val endG = srgbToLinear((stop shr 8 and 0xff) / 255.0f)
    val endB = srgbToLinear((stop and 0xff) / 255.0f)

    val alpha = b8.i_2.d((stop shr 24 and 0xff) / 255.0f, startA, progress, startA)
    val red = b8.i_2.d(endR, startR, progress, startR)
    val green = b8.i_2.d(endG, startG, progress, startG)
    val blue = b8.i_2.d(endB, startB, progress, startB)

    // Converting back matters. A linear value of 0.5 comes back as about 0.735, which is channel
    // 188, not 128.
    val endRed = linearToSrgb(red) * 255.0f
    val endGreen = linearToSrgb(green) * 255.0f
    val endBlue = linearToSrgb(blue) * 255.0f

    // Each channel is rounded to 0..255 before shifting, and alpha lands in the top byte.
    val alphaBits = Math.round(alpha * 255.0f) shl 24
    val colorBits = (Math.round(endRed) shl 16) or alphaBits or (Math.round(endGreen) shl 8)
    return Math.round(endBlue) or colorBits
}

// Fast cube root: a bit-level first guess refined by two Newton steps.
fun cubeRoot(x: Float): Float {
    val guess = Float.fromBits(((x.toRawBits().toLong() and 0x1ffffffffL) / 3).toInt() + 709952852)
    // Each line is one Newton step for t³ = x, written as t - (t - x/t²)/3, with 0.33333334f as
    // 1/3. The bit-level guess only has to be close, and the two steps sharpen it.
    val refined = guess - (guess - x / (guess * guess)) * 0.33333334f
    return refined - (refined - x / (refined * refined)) * 0.33333334f
}

/**
 * Lists running processes that share this app's uid.
 */
fun getSameUidProcesses(context: Context): ArrayList<j8.s_2> {
    val currentUid = context.applicationInfo.uid
    val currentProcessName = context.applicationInfo.processName
    val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
    // A missing ActivityManager or a null process list gives an empty result. The first
    // constructor argument is true only for the process whose name equals the application's
    // process name.
    return (am?.runningAppProcesses ?: emptyList())
        .filterNotNull()
        .filter { it.uid == currentUid }
        .mapTo(ArrayList()) { j8.s_2(it.processName == currentProcessName, it.processName, it.pid, it.importance) }
}

/**
 * Builds the price line for a plan: empty when unavailable, one-time text for lifetime plans,
 * trial wording for multi-cycle trials, and price per period otherwise.
 */
fun describePlanPrice(billingPlan: BillingPlan, composer: O.p_2): String {
    // Every return must call composer.p(false) once, to close the group opened here. The two early
    // returns do this themselves.
    composer.Q(1176568019)
    var trialText = ""
    // An unavailable plan yields an empty string, which callers test to hide the price line.
    if (!billingPlan.isAvailable()) {
        composer.p(false)
        return ""
    }

    val resources = (composer.k(AndroidCompositionLocals_androidKt.b) as Context).resources

    if (billingPlan.isLifetime()) {
        val oneTimeText = resources.getString(R.string.label_item_price_one_time)
        composer.p(false)
        return oneTimeText
    }
    // The trial cycle count comes from the intro pricing phase first. Next it comes from
    // introductoryPriceCycles in the SKU JSON; optInt gives 0 when that field is missing.
    // Otherwise it is 0.
    val freeTrialAmount = billingPlan.introPricingPhase()?.e
        ?: billingPlan.skuDetails?.b?.optInt("introductoryPriceCycles")
        ?: 0

    val planPeriod = billingPlan.billingPeriod()
    val priceText: String
    // Only counts above 1 get the trial wording. A count of 0 or 1 falls through to the plain
    // price-per-period text.
    if (freeTrialAmount > 1) {
        try {
            val periodFormatter = xb.w_2.a()
            if (periodFormatter.b == null) {
                throw UnsupportedOperationException("Parsing not supported")
            }
            val trialDuration = sb.p_2(periodFormatter.k(planPeriod), null)
            // The unit label is derived from the plan's billing period, not from a separate trial
            // period. The first positive check picks the label, and the plural months label is the
            // fallback when none is positive.
            val trialUnit = when {
                trialDuration.f() > 0 -> resources.getString(R.string.label_item_free_trial_year)
                trialDuration.e() > 0 -> resources.getString(R.string.label_item_free_trial_month)
                trialDuration.w.a(trialDuration, sb.q_2.A) > 0 -> resources.getString(R.string.label_item_free_trial_weeks)
                else -> resources.getString(R.string.label_item_free_trial_months)
            }
            trialText = "$freeTrialAmount $trialUnit"
        } catch (e: Exception) {
            Xb.c_2.a.e(e)
        }

        priceText = resources.getString(
            R.string.label_item_price_per,
            CommonHelpers.formatPeriod(resources, planPeriod),
            trialText,
        )
    } else {
        val formattedPeriod = CommonHelpers.formatPeriod(resources, planPeriod)
        priceText = resources.getString(
            2131952581,
            billingPlan.formattedPrice(),
            formattedPeriod,
        )
    }
    composer.p(false)
    return priceText
}

fun getActivityResult(bundle: Bundle, key: String): Any? {
    if (Build.VERSION.SDK_INT >= 34) {
        return d.g_2.b(bundle, key)
    }
    // Below API 34, a missing value or one that is not an ActivityResult gives null.
    val parcelable = bundle.getParcelable<Parcelable>(key)
    return if (!ActivityResult::class.java.isInstance(parcelable)) null else parcelable
}

fun getMessagingPreferences(context: Context): SharedPreferences {
    val applicationContext = context.applicationContext
    // The application context is preferred, so the preferences are not tied to a short-lived
    // component. Mode 0 is MODE_PRIVATE.
    return (applicationContext ?: context).getSharedPreferences("com.google.firebase.messaging", 0)
}

/**
 * Reads the logcat flag from the app's manifest meta-data, defaulting to false.
 */
fun isLogcatEnabled(context: Context): Boolean {
    // Only a successful read is cached. After a failure false is returned, and the next call tries
    // the lookup again.
    val cached = logcatEnabled
    if (cached != null) {
        return cached
    }
    try {
        // 128 is PackageManager.GET_META_DATA. metaData is null when the manifest declares no
        // meta-data, which shows up as the NullPointerException handled below.
        val enabled = context.packageManager.getApplicationInfo(context.packageName, 128).metaData
            .getBoolean("firebase_performance_logcat_enabled", false)
        logcatEnabled = enabled
        return enabled
    } catch (e: PackageManager.NameNotFoundException) {
        val logger = U7.a_2.d()
        logger.a()
        return false
    } catch (e: NullPointerException) {
        val logger = U7.a_2.d()
        logger.a()
        return false
    }
}
