/*
 * Emits one subscription plan element through a Compose composer, chosen by kind: kind 0 hands
 * both lambdas and both flags to com.facebook.appevents.n_2.e with a padded modifier, and kind 1
 * builds a full plan card. The card is a Box holding a Column with a PlanHeader, a Row of title,
 * optional struck-through free trial text, period and price, an optional highlighted price line
 * below it, a spacer and, only when isActive, a radio button whose click passes the plan to
 * onAction. The price text comes from the plan's pricing phase, falling back to the legacy
 * SkuDetails fields. isActive and isHighlighted decide which price line appears and how the radio
 * is drawn.
 */
package app.editor2

import L.Q2_2
import L.Y2_2
import L.Z2_2
import android.content.Context
import android.content.res.Resources
import androidx.compose.foundation.layout.FillElement
import androidx.compose.ui.platform.LocalContext
import app.animation.ButtonColors
import app.billing.BillingPlan
import app.format.PlanFormatter
import app.paywall.PlanClickLambda
import app.paywall.PlanHeader
import app.resources.AppStrings
import com.android.billingclient.api.SkuDetails

class SubscriptionRowComposable : Function2<Any?, Any?, Any?> {
   /**
    * 0 when built from two lambdas, 1 when built from a BillingPlan; invoke treats any kind other
    * than 0 as the card branch.
    */
   val kind: Int
   /**
    * Kind 0 casts it to a no-argument lambda; kind 1 casts it to a one-argument lambda that later
    * receives the plan through PlanClickLambda.
    */
   val onAction: Function<*>
   /**
    * The second lambda in kind 0 (passed on as onClick), the BillingPlan in kind 1.
    */
   val payload: Any?
   val isActive: Boolean
   /**
    * In the card it goes to PlanHeader and becomes the radio's first argument; kind 0 passes
    * isActive and then isHighlighted to n_2.e.
    */
   val isHighlighted: Boolean

   constructor(onAction: () -> Any?, payload: () -> Any?, isActive: Boolean, isHighlighted: Boolean) {
      kind = 0
      this.onAction = onAction
      this.payload = payload
      this.isActive = isActive
      this.isHighlighted = isHighlighted
   }

   constructor(isActive: Boolean, isHighlighted: Boolean, onAction: (Any?) -> Any?, payload: BillingPlan) {
      kind = 1
      this.isActive = isActive
      this.isHighlighted = isHighlighted
      this.onAction = onAction
      this.payload = payload
   }

   override fun invoke(value: Any?, flag: Any?): Any? {
      val unit = Unit
      val onAction = onAction
      val payload = payload
      when (kind) {
         0 -> {
            val composer = value as O.p_2
            // Only the low two bits of flag are tested: flag 6 (binary 110) gives 2, so
            // composer.K() runs instead of the body when composer.x() is true, while flag 0 or 1
            // always reaches the body.
            if (((flag as Number).toInt() and 3) == 2 && composer.x()) {
               composer.K()
            } else {
               val buttonModifier0 = androidx.compose.foundation.layout.a_2.k(a0.l_2.b, 12f, 4f, 0.0f, 8f, 4)
               val onClick = payload as () -> Any?
               com.facebook.appevents.n_2.e(onAction as () -> Any?, onClick, isActive, isHighlighted, buttonModifier0, composer, 0)
            }
            return unit
         }
         else -> {
            val composer = value as O.p_2
            if (((flag as Number).toInt() and 3) == 2 && composer.x()) {
               composer.K()
            } else {
               val modifier = a0.l_2.b
               val fillMaxSize: FillElement = androidx.compose.foundation.layout.c_2.a

               // outer Box
               val boxPolicy = z.p_2.e(a0.b_2.w, false)
               val boxHash = composer.P_3
               val boxLocals = composer.m()
               val boxModifier = a0.a_2.d(composer, fillMaxSize)
               val nodeConstructor = z0.j.b
               composer.U()
               if (composer.O_3) {
                  composer.l(nodeConstructor)
               } else {
                  composer.d0()
               }
               val setMeasurePolicy = z0.j.f
               O.d_2.T(composer, boxPolicy, setMeasurePolicy)
               val setLocals = z0.j.e
               O.d_2.T(composer, boxLocals, setLocals)
               val setHash = z0.j.g
               // The hash setter runs only when composer.O_3 is set or composer.G() differs from
               // the hash read above; the same check is repeated for the Column and the Row.
               if (composer.O_3 || composer.G() != boxHash) {
                  h3.a_2.n(boxHash, composer, boxHash, setHash)
               }
               val setModifier = z0.j.d
               O.d_2.T(composer, boxModifier, setModifier)
               // Kept for the radio modifier at the end, which passes it a0.b_2.B.
               val boxScope = androidx.compose.foundation.layout.b_2.a

               // Column inside the Box
               val columnPolicy = z.w_2.a(z.k.c, a0.b_2.I, composer, 0)
               val columnHash = composer.P_3
               val columnLocals = composer.m()
               val columnModifier = a0.a_2.d(composer, fillMaxSize)
               composer.U()
               if (composer.O_3) {
                  composer.l(nodeConstructor)
               } else {
                  composer.d0()
               }
               O.d_2.T(composer, columnPolicy, setMeasurePolicy)
               O.d_2.T(composer, columnLocals, setLocals)
               if (composer.O_3 || composer.G() != columnHash) {
                  h3.a_2.n(columnHash, composer, columnHash, setHash)
               }
               O.d_2.T(composer, columnModifier, setModifier)
               val spacing = 12f
               val horizontalPadding = 14f
               val headerModifier = androidx.compose.foundation.layout.a_2.k(fillMaxSize, horizontalPadding, spacing, horizontalPadding, 0.0f, 8)
               val arrangement = z.k.e
               val plan = payload as BillingPlan
               val isHighlighted = isHighlighted
               // PlanHeader receives only the plan and isHighlighted, not isActive.
               z.K_2.a(headerModifier, null, arrangement, 0, 0, null, W.b_2.b(223680427, PlanHeader(plan, isHighlighted), composer), composer, 1573248, 58)

               // price per period, from the pricing phase or the legacy SKU details
               val targetHeight05 = plan.getPriceAmountMicros()
               val pricingPhase = plan.getPricingPhase()
               var currency = ""
               var periodLabel: String? = null
               val skuDetails: SkuDetails? = plan.skuDetails
               var period: String? = pricingPhase?.d
               if (period == null) {
                  period = if (skuDetails != null) skuDetails.b.optString("subscriptionPeriod") else null
                  if (period == null) {
                     period = ""
                  }
               }
               // Currency follows the same fallback order but keeps its initial empty string when
               // both sources are missing; getPricingPhase() is called a second time here.
               val currencyPhase = plan.getPricingPhase()
               val phaseCurrency: String? = currencyPhase?.c
               if (phaseCurrency != null) {
                  currency = phaseCurrency
               } else {
                  val skuCurrency: String? = if (skuDetails != null) skuDetails.b.optString("price_currency_code") else null
                  if (skuCurrency != null) {
                     currency = skuCurrency
                  }
               }
               // priceText may be null, and both price lines below are then skipped.
               val priceText: String? = PlanFormatter.pricePerPeriod(period, currency, targetHeight05)

               // title and price Row
               val smallSpacing = 2f
               val rowModifier = androidx.compose.foundation.layout.a_2.k(modifier, horizontalPadding, smallSpacing, horizontalPadding, 0.0f, 8).l(fillMaxSize)
               val verticalAlignment = a0.b_2.G
               val rowPolicy = z.i0_2.b(z.k.a, verticalAlignment, composer, 48)
               val rowHash = composer.P_3
               val rowLocals = composer.m()
               val rowMaterialized = a0.a_2.d(composer, rowModifier)
               composer.U()
               if (composer.O_3) {
                  composer.l(nodeConstructor)
               } else {
                  composer.d0()
               }
               O.d_2.T(composer, rowPolicy, setMeasurePolicy)
               O.d_2.T(composer, rowLocals, setLocals)
               if (composer.O_3 || composer.G() != rowHash) {
                  h3.a_2.n(rowHash, composer, rowHash, setHash)
               }
               O.d_2.T(composer, rowMaterialized, setModifier)
               val rowScope = z.l0_2.a
               val planTitle = plan.getTitle2()
               val typography = Z2_2.a
               val titleStyle = (composer.k(typography) as Y2_2).g
               Q2_2.b(planTitle, null, ButtonColors.title, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle,
                  composer, 384, 0, 65530)
               // Each composer.Q(key) in this block is paired with a composer.p(false) after its
               // if, on both the taken and the skipped path; keep those pairs when adding or
               // removing conditions.
               composer.Q(-2013925171)
               if (plan.hasFreeTrial()) {
                  val freeTrialPeriod = plan.getFreeTrialPeriod()
                  // struck-through text style
                  val struckStyle = H0.E_2.a((composer.k(typography) as Y2_2).i, 0L, null, null, 0L, R0.g_2.d, 0L, null, null,
                     16773119)
                  val secondaryColor = ButtonColors.secondary
                  Q2_2.b(freeTrialPeriod, androidx.compose.foundation.layout.a_2.k(modifier, 8f, 0.0f, 0.0f, 0.0f, 14), secondaryColor, 0L,
                     null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, struckStyle, composer, 432, 0, 65528)
               }
               composer.p(false)
               composer.Q(-2013907528)
               // Only plans that are not in-app get a period: a non-empty periodName result P
               // yields " / P", while an empty result leaves periodLabel null, so getPeriodLabel()
               // is used instead.
               if (!plan.isInApp()) {
                  val resources: Resources = (composer.k(LocalContext) as Context).resources
                  val formattedPeriod = PlanFormatter.periodName(resources, plan.getSubscriptionPeriod())
                  if (formattedPeriod.length > 0) {
                     periodLabel = formattedPeriod
                  }
                  val periodText = " / " + (periodLabel ?: plan.getPeriodLabel())
                  val periodStyle = (composer.k(typography) as Y2_2).n
                  Q2_2.b(periodText, null, ButtonColors.secondary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                     periodStyle, composer, 384, 0, 65530)
               }
               composer.p(false)
               composer.Q(-2013886548)
               val isActive = isActive
               // This inline price needs isActive false, and the one below needs isActive true, so
               // with a price and no free trial exactly one of them shows; a free trial hides
               // both.
               if (priceText != null && !plan.hasFreeTrial() && !isActive) {
                  val figureE1 = AppStrings.format(2131952578, arrayOf<Any?>(priceText), composer)
                  val weightModifier = rowScope.a(modifier, true)
                  val priceStyle = (composer.k(typography) as Y2_2).n
                  Q2_2.b(figureE1, weightModifier, ButtonColors.secondary, 0L, null, null, null, 0L, null, R0.f_2(6), 0L, 0, false, 0, 0,
                     null, priceStyle, composer, 384, 0, 65016)
               }
               composer.p(false)
               composer.p(true)
               composer.Q(1622884929)
               if (priceText != null && !plan.hasFreeTrial() && isActive) {
                  // Uses the same string resource and argument as the inline price; only the
                  // modifier, its place outside the Row and ButtonColors.highlight differ.
                  val figureE1 = AppStrings.format(2131952578, arrayOf<Any?>(priceText), composer)
                  val priceModifier = androidx.compose.foundation.layout.a_2.k(modifier, horizontalPadding, smallSpacing, horizontalPadding, 0.0f, 8)
                  val priceStyle = (composer.k(typography) as Y2_2).n
                  Q2_2.b(figureE1, priceModifier, ButtonColors.highlight, 0L, null, null, null, 0L, null, R0.f_2(6), 0L, 0, false, 0, 0,
                     null, priceStyle, composer, 384, 0, 65016)
               }
               composer.p(false)
               z.u_2.b(composer, androidx.compose.foundation.layout.c_2.c(modifier, spacing))
               composer.p(true)
               composer.Q(-2013447305)
               if (isActive) {
                  // radio button colors; 16L is the unspecified color
                  val selectedColor = ButtonColors.checkedRadio
                  val unselectedColor = ButtonColors.uncheckedRadio
                  val disabledColor = h0.w_2.g
                  val colorScheme = composer.k(L.Q_2.a) as L.O_2
                  // Defaults are built once per color scheme and stored in colorScheme.U, so later
                  // compositions reuse the same L.x1_2.
                  var defaults: L.x1_2? = colorScheme.U
                  if (defaults == null) {
                     val iconSize = N.p_2.a
                     val defaultSelected = L.Q_2.c(colorScheme, 26)
                     val defaultUnselected = L.Q_2.c(colorScheme, 19)
                     // Both disabled defaults come from scheme entry 18 with the same 0.38f
                     // factor, so they are equal.
                     val defaultDisabledSelected = h0.w_2.b(L.Q_2.c(colorScheme, 18), 0.38f)
                     val defaultDisabledUnselected = h0.w_2.b(L.Q_2.c(colorScheme, 18), 0.38f)
                     defaults = L.x1_2(defaultSelected, defaultUnselected, defaultDisabledSelected, defaultDisabledUnselected)
                     colorScheme.U = defaults
                  }
                  val selected = if (selectedColor == 16L) defaults.a else selectedColor
                  val unselected = if (unselectedColor == 16L) defaults.b else unselectedColor
                  // Both disabled colors resolve the same way: any disabledColor other than 16L is
                  // used for both, and only 16L falls back to defaults.c and defaults.d.
                  val disabledSelected = if (disabledColor != 16L) disabledColor else defaults.c
                  val disabledUnselected = if (disabledColor == 16L) defaults.d else disabledColor
                  val radioColors = L.x1_2(selected, unselected, disabledSelected, disabledUnselected)
                  val radioModifier = androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.a_2.k(boxScope.a(modifier,
                     a0.b_2.B), 0.0f, 0.0f, 16f, 0.0f, 11), 24f)
                  composer.Q(-2013443487)
                  val onSelect = onAction as (Any?) -> Any?
                  val changed = composer.f(onSelect) or composer.h(plan)
                  var onClick = composer.G()
                  if (changed || onClick == O.l_2.a) {
                     onClick = PlanClickLambda(onSelect, plan, 1)
                     composer.a0(onClick)
                  }
                  val onClickAction = onClick as () -> Any?
                  composer.p(false)
                  // isHighlighted is the first argument; isActive only decides whether this call
                  // is made at all.
                  L.z1_2.a(isHighlighted, onClickAction, radioModifier, false, radioColors, null, composer, 0)
               }
               // This p(false) pairs with Q(-2013447305) even when isActive is false, and the
               // p(true) that follows is the Box's closing call.
               composer.p(false)
               composer.p(true)
            }
            return unit
         }
      }
   }
}
