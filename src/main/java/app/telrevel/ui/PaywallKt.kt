/*
 * Renders a Compose paywall screen. showPaywall lays out, in a scrolling column, a header image, a
 * title and then one of three things: an active-subscription card, a list of plan items, or a
 * single promoted-plan card whose "see more" opens a bottom sheet of all plans. Below that sits a
 * purchase footer, or just the policy links. Nothing here changes the UiState: plan picks, buy,
 * close, restore and policy taps all leave through callbacks. The only state held locally is the
 * remembered trial-switch value and the sheet's open flag, beside scroll and sheet state.
 * describePlanPrice builds the price text that the footer and the promoted card share, and the
 * BillingPlan extensions at the end supply the accessors these calls use; the other top-level
 * functions are standalone numeric and color helpers plus a preferences lookup.
 */
@file:JvmName("PaywallKt")
@file:JvmMultifileClass

package app.telrevel.ui

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.*
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calvoza.telrevel.R
import app.billing.BillingPlan
import app.executor.CommonHelpers
import org.joda.time.format.ISOPeriodFormat
import org.json.JSONObject
import paywall.Subscription
import paywall.UiState
import theme.AppColors
import timber.log.Timber


/**
 * Linear blend: fraction 0 gives start, 1 gives stop, and values outside 0..1 extrapolate; e.g.
 * start 10, stop 20, fraction 0.25 gives 0.25·20 + 0.75·10 = 12.5.
 */
fun lerpFloat(start: Float, stop: Float, fraction: Float): Float {
    return fraction * stop + (1 - fraction) * start
}

/**
 * Rounds the scaled distance with Math.round on a double, so halves go up: start 0, stop 3,
 * progress 0.5 gives round(1.5) = 2.
 */
fun lerpInt(progress: Float, start: Int, stop: Int): Int =
    start + Math.round((stop - start).toDouble() * progress).toInt()

/**
 * Saturates instead of wrapping: 3_000_000_000L returns Int.MAX_VALUE, where a plain toInt would
 * give a negative number.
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

/**
 * Puts the first float's raw bits in the high 32 bits and the second float's raw bits in the low
 * 32 bits of one Long.
 */
fun packFloatPair(firstAlphaFloat: Float, secondAlphaFloat: Float): Long {
    val firstAlphaBits = firstAlphaFloat.toRawBits().toLong()
    // The mask matters because a float with its sign bit set gives a negative Int, which would
    // sign-extend into the high half and overwrite the first value's bits.
    return (secondAlphaFloat.toRawBits().toLong() and 0xffffffffL) or (firstAlphaBits shl 32)
}

/**
 * sRGB decoding: a linear segment up to the 0.04045 knee and a 2.4 power curve above it; e.g. 0.5
 * maps to about 0.214.
 */
fun srgbToLinear(value: Float): Float {
    return if (value <= 0.04045f) value / 12.92f else Math.pow(((value + 0.055f) / 1.055f).toDouble(), 2.4f.toDouble()).toFloat()
}

/**
 * Inverse of srgbToLinear; 0.0031308 is where the linear segment meets the curve on the linear
 * side, so 0.214 comes back to about 0.5.
 */
fun linearToSrgb(value: Float): Float {
    return if (value <= 0.0031308f) value * 12.92f
    else (Math.pow(value.toDouble(), (1.0f / 2.4f).toDouble()) * 1.055f - 0.055f).toFloat()
}

@Composable
fun showPurchaseFooter(
    isTrialEnabled: Boolean,
    billingPlan: BillingPlan?,
    onClick: () -> Unit,
    onPolicyClick: () -> Unit,
    modifier: Modifier? = null,
) {
    val defaultModifier = Modifier
    val fillMaxWidth = Modifier.fillMaxWidth()
    // navigationBarsPadding keeps the whole footer above the system navigation bar.
    Column(fillMaxWidth.navigationBarsPadding(), horizontalAlignment = Alignment.CenterHorizontally) {
        // A null plan also passes this check, so the line is still laid out with empty text and
        // keeps its padding.
        if (billingPlan?.isLifetime() != true) {
            val planText: String?
            if (billingPlan == null) {
                planText = null
            } else {
                val resources = LocalContext.current.resources
                val firstPart = resources.getString(2131952545)
                val secondPart = resources.getString(2131952529)
                val thirdPart = resources.getString(2131952542)
                // With the switch on and a plan that has a free trial, the first string is
                // prefixed, giving three parts joined by " | " instead of two.
                planText = if (isTrialEnabled && billingPlan.hasFreeTrial()) {
                    "$firstPart | $secondPart | $thirdPart"
                } else {
                    "$secondPart | $thirdPart"
                }
            }
            val footerText = planText ?: ""
            val footerColor = AppColors.secondaryText
            Text(
                footerText, defaultModifier.padding(16.dp, 8.dp, 16.dp, 0.dp), footerColor,
                textAlign = TextAlign.Center, style = MaterialTheme.typography.labelSmall,
            )
        }
        PolicyLinks(defaultModifier, onPolicyClick)
        // Padding comes before fillMaxWidth, so the button fills the width left inside the 16dp
        // side insets, at a fixed 64dp height.
        val buttonModifier = defaultModifier.padding(16.dp, 8.dp, 16.dp, 0.dp).then(fillMaxWidth).height(64.dp)
        val buttonGradient = listOf(
            Color(4282117072L),
            Color(4280202443L),
            Color(4287254783L),
        )
        // The rounded shape bounds the gradient; clickable is applied after the background, so the
        // whole 64dp box takes taps.
        val buttonBackground = buttonModifier.background(Brush.horizontalGradient(buttonGradient), RoundedCornerShape(12.dp))
        Box(buttonBackground.clickable(onClick = onClick), contentAlignment = Alignment.Center) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                val buttonTitle: String
                // Order matters: the trial title wins over the lifetime title, which wins over the
                // default; a null plan falls through to the default.
                if (isTrialEnabled && billingPlan?.hasFreeTrial() == true) {
                    buttonTitle = stringResource(2131952574)
                } else if (billingPlan?.isLifetime() == true) {
                    buttonTitle = stringResource(2131952560)
                } else {
                    buttonTitle = stringResource(2131952568)
                }
                Text(
                    buttonTitle, color = MaterialTheme.colorScheme.onBackground, fontSize = 18.sp, fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.titleMedium,
                )
                if (billingPlan != null) {
                    // describePlanPrice returns an empty string for an unavailable plan, and the
                    // length check then drops the price line.
                    val priceText = describePlanPrice(billingPlan)
                    if (priceText.length > 0) {
                        Text(
                            priceText, defaultModifier.padding(10.dp, 4.dp, 10.dp, 0.dp), AppColors.accentText,
                            textAlign = TextAlign.End, style = MaterialTheme.typography.labelSmall,
                        )
                    }
                }
            }
        }
        Spacer(Modifier.height(8.dp))
    }
}

@Composable
fun showSubscriptionCard(subscription: Subscription, modifier: Modifier = Modifier) {
    // The card has a fixed 79dp height whatever its text needs.
    val cardModifier = modifier.fillMaxWidth().height(79.dp)
    val shape = RoundedCornerShape(12.dp)
    val gradientColors = listOf(
        Color(4283692777L),
        Color(4287337471L),
        Color(4290014975L),
    )
    val gradient = Brush.horizontalGradient(gradientColors)
    // Only the 2dp outline carries the gradient; the card body keeps the theme's surface color.
    val border = BorderStroke(2.dp, gradient)
    Card(cardModifier, shape, CardDefaults.cardColors(MaterialTheme.colorScheme.surface), border = border) {
        // The card's content (components.SubscriptionCardContent) is not in the code: the plan it names.
        Column(Modifier.fillMaxSize().padding(16.dp, 8.dp), verticalArrangement = Arrangement.Center) {
            Text(stringResource(R.string.paywall_subscription_active), style = MaterialTheme.typography.titleMedium)
            Text(subscription.productId, color = AppColors.secondaryText, style = MaterialTheme.typography.labelMedium)
        }
    }
}

@Composable
fun showBillingPlanItem(
    billingPlan: BillingPlan,
    isSelected: Boolean,
    onItemClick: (BillingPlan) -> Unit,
    isHighlighted: Boolean,
    modifier: Modifier,
) {
    // Draws one plan row, with a gradient border when selected and an outline border otherwise,
    // plus a badge at the top-end corner when the plan's config marks it best.
    Box(modifier.fillMaxWidth()) {
        val defaultModifier = Modifier
        val cornerRadius = 12.dp
        val shape = RoundedCornerShape(cornerRadius)
        val border: BorderStroke
        if (isSelected) {
            val gradientColors = listOf(
                Color(4283692777L),
                Color(4287337471L),
                Color(4290014975L),
            )
            val gradient = Brush.horizontalGradient(gradientColors)
            border = BorderStroke(2.dp, gradient)
        } else {
            border = BorderStroke(2.dp, AppColors.outline)
        }
        val containerColor = Color(234881023)
        // A click reports the plan this item currently shows.
        Surface({ onItemClick(billingPlan) }, Modifier.fillMaxWidth(), shape = shape, color = containerColor, border = border) {
            // Arguments map to PlanItemContent(isActive = isHighlighted, isHighlighted =
            // isSelected), so the radio button appears only when this item's isHighlighted is
            // true, and it is checked when isSelected is true.
            PlanItemContent(isHighlighted, isSelected, onItemClick, billingPlan)
        }
        val productConfig = billingPlan.productConfig
        // productConfig may be null; only an explicit isBest == true shows the badge.
        if (productConfig?.isBest == true) {
            val topEnd = Alignment.TopEnd
            // The corners are topStart 0, topEnd r, bottomEnd 0 and bottomStart r, so the badge's
            // top-end corner follows the row's rounded corner.
            val badgeShape = RoundedCornerShape(0.dp, cornerRadius, 0.dp, cornerRadius)
            val badgeModifier: Modifier
            // The badge fill tracks the border: gradient when selected, outline color otherwise.
            if (isSelected) {
                val badgeColors = listOf(
                    Color(4287337471L),
                    Color(4290014975L),
                )
                badgeModifier = defaultModifier.align(topEnd).background(Brush.horizontalGradient(badgeColors), badgeShape)
            } else {
                badgeModifier = defaultModifier.align(topEnd).background(AppColors.outline, badgeShape)
            }
            // This Box is drawn after the Surface inside the same Box, so it sits on top of the
            // row.
            Box(badgeModifier, contentAlignment = Alignment.Center) {
                val badgeText = stringResource(2131952538)
                Text(
                    badgeText, defaultModifier.padding(6.dp, 2.dp), MaterialTheme.colorScheme.onBackground,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
        }
    }
}

/**
 * The plan row inside showBillingPlanItem (shared.PlanItemContent, not in the code; drawn as
 * SubscriptionRowComposable kind 1 draws it, which stays unbuilt): title, trial period, billing
 * period and price; a radio button only when isActive.
 */
@Composable
private fun PlanItemContent(isActive: Boolean, isHighlighted: Boolean, onSelect: (BillingPlan) -> Unit, plan: BillingPlan) {
    // The outer Box lets the radio button overlay the text column at its center-end.
    Box(Modifier.fillMaxWidth()) {
        Column(Modifier.fillMaxWidth().padding(top = 12.dp)) {
            // An empty price string becomes null, which hides both price placements below.
            val priceText = plan.getPriceText().ifEmpty { null }
            val rowPadding = Modifier.padding(14.dp, 2.dp, 14.dp, 0.dp)
            val secondary = AppColors.secondaryText
            val typography = MaterialTheme.typography
            Row(rowPadding.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(plan.getTitle(), color = MaterialTheme.colorScheme.onBackground, style = typography.titleLarge)
                if (plan.hasFreeTrial()) {
                    val struckStyle = typography.titleSmall.copy(textDecoration = TextDecoration.LineThrough)
                    Text(plan.getFreeTrialPeriod(), Modifier.padding(start = 8.dp), secondary, style = struckStyle)
                }
                // In-app plans get no period suffix; subscriptions get " / " plus CommonHelpers'
                // formatting of their period.
                if (!plan.isInApp) {
                    val formattedPeriod = CommonHelpers.formatPeriod(LocalContext.current.resources, plan.getSubscriptionPeriod())
                    Text(" / $formattedPeriod", color = secondary, style = typography.labelMedium)
                }
                // Without the radio, the price sits at the row's end, pushed right by the weight.
                // With the radio, it moves to its own line below in the highlight color. A plan
                // with a free trial shows no price in either place.
                if (priceText != null && !plan.hasFreeTrial() && !isActive) {
                    Text(stringResource(2131952578, priceText), Modifier.weight(1f), secondary, textAlign = TextAlign.End, style = typography.labelMedium)
                }
            }
            if (priceText != null && !plan.hasFreeTrial() && isActive) {
                Text(stringResource(2131952578, priceText), rowPadding, AppColors.highlight, textAlign = TextAlign.End, style = typography.labelMedium)
            }
            Spacer(Modifier.height(12.dp))
        }
        if (isActive) {
            val radioColors = RadioButtonDefaults.colors(selectedColor = AppColors.accent, unselectedColor = AppColors.outline)
            // The radio's click reports the same plan as a tap on the row around it.
            RadioButton(isHighlighted, { onSelect(plan) }, Modifier.align(Alignment.CenterEnd).padding(end = 16.dp).size(24.dp), colors = radioColors)
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showPaywall(
    uiState: UiState,
    onBuyClick: (BillingPlan?, Boolean) -> Unit,
    onCloseClick: () -> Unit,
    onPolicyClick: () -> Unit,
    onRestorePurchaseClick: () -> Unit,
    onBillingPlanItemClick: (BillingPlan) -> Unit,
    onPromotedBillingPlanChanged: (BillingPlan) -> Unit,
    modifier: Modifier?,
) {
    val defaultModifier = Modifier
    val fillMaxSize = Modifier.fillMaxSize()
    // A Box, so that the TopAppBar drawn last overlays the top of the scrolling content.
    Box(fillMaxSize.background(MaterialTheme.colorScheme.background)) {
        val initialChecked = uiState.isTrialChecked
        // Keyed on isTrialChecked, so local toggles survive recomposition but a new value from
        // uiState resets the switch. E.g. the user turns it off, then uiState's flag changes, and
        // the switch shows the new flag.
        val checkedState = remember(initialChecked) { mutableStateOf(uiState.isTrialChecked) }
        Column(fillMaxSize) {
            val fillMaxWidth = Modifier.fillMaxWidth()
            // weight(1f) gives the scrolling part whatever height is left after the footer, so the
            // footer stays pinned at the bottom.
            Column(Modifier.weight(1f).then(fillMaxWidth).verticalScroll(rememberScrollState())) {
                val mode = uiState.displayMode
                // FORCE_PRO gives the header (and POPUP the card below) the column's weight in the code;
                // inside this scrolling column a weight measures as zero height, so both keep their own.
                Box(fillMaxWidth) {
                    val headerPainter = painterResource(2131231150)
                    val padding = 16.dp
                    Image(
                        headerPainter, null, fillMaxWidth.clip(RoundedCornerShape(0.dp, 0.dp, padding, padding)),
                        contentScale = ContentScale.FillWidth,
                    )
                }
                Spacer(Modifier.height(16.dp))
                val title = stringResource(2131952583)
                val titleColors = listOf(
                    Color(4283692777L),
                    Color(4287337471L),
                    Color(4290014975L),
                )
                val titleGradient = Brush.horizontalGradient(titleColors)
                // Title style copied with the gradient brush as its foreground
                val gradientTitleStyle = MaterialTheme.typography.titleMedium.copy(brush = titleGradient)
                Text(title, fillMaxWidth.padding(horizontal = 16.dp), fontSize = 18.sp, textAlign = TextAlign.Center, style = gradientTitleStyle)
                Spacer(Modifier.height(8.dp))
                val subtitle = stringResource(2131952576)
                val subtitleColor = AppColors.secondaryText
                // The subtitle is capped at two lines and ends with an ellipsis when longer.
                Text(
                    subtitle, fillMaxWidth.padding(horizontal = 16.dp), subtitleColor, fontSize = 12.sp, textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis, maxLines = 2, style = MaterialTheme.typography.labelMedium,
                )
                Spacer(Modifier.height(16.dp))
                // showFeatureCarousel (PaywallKt.unbuilt.kt) is left out: its list content is not in the code.
                val subscription = uiState.subscription
                // An active subscription replaces the plan choice with the subscription card; a
                // null or inactive one shows the plans.
                if (subscription != null && subscription.isActive) {
                    Spacer(Modifier.height(36.dp))
                    showSubscriptionCard(subscription, defaultModifier.padding(horizontal = 20.dp))
                } else {
                    Spacer(defaultModifier.height(16.dp))
                    // Branches on the display mode's ordinal: 1 lists every plan, 0 and 2 show
                    // only the promoted plan, and any other ordinal throws.
                    when (mode.ordinal) {
                        1 -> {
                            val billingPlans = uiState.billingPlans
                            // A null plan list draws nothing between the spacers.
                            if (billingPlans != null) {
                                for (plan in billingPlans) {
                                    val selectedPlan = uiState.selectedPlan
                                    // plan!! throws on a null entry. Selection compares planId, so
                                    // another instance with the same product id still counts as
                                    // selected. Passing false for isHighlighted keeps the radio
                                    // buttons off.
                                    showBillingPlanItem(
                                        plan!!, selectedPlan?.planId() == plan.planId(), onBillingPlanItemClick, false,
                                        defaultModifier.padding(16.dp, 2.dp, 16.dp, 0.dp),
                                    )
                                    Spacer(Modifier.height(12.dp))
                                }
                            }
                        }
                        0, 2 -> {
                            val promotedPlan = uiState.promotedPlan
                            // Without a promoted plan, these modes show nothing between the
                            // spacers.
                            if (promotedPlan != null) {
                                // The sheet's open flag is remembered without keys. It survives
                                // recomposition while this branch stays composed and starts false
                                // again after the branch leaves composition.
                                val sheetState = remember { mutableStateOf(false) }
                                val checked = checkedState.value as Boolean
                                // "See more" opens the sheet, and the card's switch writes
                                // straight into checkedState, the same holder the footer reads.
                                showBillingPlanCard(
                                    checked, uiState.showTrialSwitch, promotedPlan, { sheetState.value = true }, { checkedState.value = it }, defaultModifier,
                                )
                                if (sheetState.value as Boolean) {
                                    // The sheet reports a chosen plan through
                                    // onPromotedBillingPlanChanged, not onBillingPlanItemClick,
                                    // and closes through the dismiss callback that clears the
                                    // flag.
                                    showPaywallDialog(uiState, { sheetState.value = false }, onPromotedBillingPlanChanged)
                                }
                            }
                        }
                        else -> {
                            throw NoWhenBranchMatchedException()
                        }
                    }
                    Spacer(defaultModifier.height(24.dp))
                }
            }
            // The footer appears only without an active subscription; otherwise just the policy
            // links, kept above the navigation bar.
            if (uiState.subscription?.isActive != true) {
                val checked = checkedState.value as Boolean
                // A click uses the current plan and switch holder.
                showPurchaseFooter(checked, uiState.selectedPlan, { onBuyClick(uiState.selectedPlan, checkedState.value) }, onPolicyClick, null)
            } else {
                PolicyLinks(defaultModifier.padding(bottom = 8.dp).navigationBarsPadding(), onPolicyClick)
            }
        }
        // The bar has an empty title and a transparent container, so the header image shows
        // through; close is at the start, restore at the end.
        TopAppBar(
            {}, navigationIcon = { IconButton(onCloseClick) { Icon(Icons.Default.Close, stringResource(R.string.paywall_close)) } },
            actions = { TextButton(onRestorePurchaseClick) { Text(stringResource(R.string.paywall_restore)) } },
            colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent),
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showPaywallDialog(
    uiState: UiState,
    onDismissRequest: () -> Unit,
    onBillingPlanItemClick: (BillingPlan) -> Unit,
) {
    // true here skips the partially expanded state, so the sheet opens fully.
    ModalBottomSheet(onDismissRequest, sheetState = rememberModalBottomSheetState(true), containerColor = Color.Black, dragHandle = null) {
        // The sheet's content (components.PaywallSheetContent) is not in the code: every plan as a
        // row with its radio; choosing one hands it on and closes the sheet.
        Column(Modifier.background(MaterialTheme.colorScheme.background).padding(vertical = 16.dp).navigationBarsPadding()) {
            // A null list or null entries are skipped, so the sheet can be empty.
            uiState.billingPlans.orEmpty().filterNotNull().forEach { plan ->
                showBillingPlanItem(plan, plan.planId() == uiState.promotedPlan?.planId(), {
                    // The plan is reported before the dismiss call, so the caller gets the choice
                    // in the same click that clears the open flag.
                    onBillingPlanItemClick(it)
                    onDismissRequest()
                }, true, Modifier.padding(16.dp, 6.dp))
            }
        }
    }
}

@Composable
fun showBillingPlanCard(
    checked: Boolean,
    showTrialSwitch: Boolean,
    billingPlan: BillingPlan,
    onVieMoreClick: () -> Unit,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier,
) {
    val fillMaxWidth = Modifier.fillMaxWidth()
    val horizontalPadding = 16.dp
    // The caller's modifier comes first, then full width and 16dp side padding.
    Box(modifier.then(fillMaxWidth).padding(horizontal = horizontalPadding), contentAlignment = Alignment.Center) {
        val defaultModifier = Modifier
        Column(fillMaxWidth) {
            Box(fillMaxWidth) {
                val cornerRadius = 12.dp
                val borderColors = listOf(
                    Color(4286054375L),
                    Color(4280840703L),
                    Color(4293283839L),
                )
                val borderGradient = Brush.horizontalGradient(borderColors)
                // The 8dp top padding lets the badge, drawn later at the Box's default top-start,
                // overlap the card's top edge.
                Surface(defaultModifier.padding(top = 8.dp).then(fillMaxWidth), RoundedCornerShape(cornerRadius), border = BorderStroke(2.dp, borderGradient)) {
                    PlanCardContent(onVieMoreClick, billingPlan, checked)
                }
                val productConfig = billingPlan.productConfig
                if (productConfig?.isBest == true) {
                    val badgeColors = listOf(
                        Color(4284668142L),
                        Color(4282490360L),
                    )
                    // The start padding lines the badge up with the card's 16dp content inset.
                    val badgeModifier = defaultModifier.padding(start = horizontalPadding).background(Brush.horizontalGradient(badgeColors), RoundedCornerShape(9.dp))
                    Box(badgeModifier, contentAlignment = Alignment.Center) {
                        val badgeText = stringResource(2131952538)
                        Text(badgeText, defaultModifier.padding(6.dp, 2.dp), MaterialTheme.colorScheme.onBackground, style = MaterialTheme.typography.labelSmall)
                    }
                }
            }
            // Hiding the switch leaves checked in force: PlanCardContent and the footer still read
            // it.
            if (showTrialSwitch) {
                val switchRowModifier = defaultModifier.padding(top = 12.dp).then(fillMaxWidth).padding(horizontal = horizontalPadding)
                Row(switchRowModifier, verticalAlignment = Alignment.CenterVertically) {
                    val switchLabel = stringResource(2131952544)
                    Text(switchLabel, defaultModifier.weight(1f), MaterialTheme.colorScheme.onBackground, style = MaterialTheme.typography.titleMedium)
                    val checkedTrackColor = AppColors.switchTrack
                    // The Switch holds no state of its own; it shows checked and reports taps
                    // through onCheckedChange, so it only moves if the caller writes the value
                    // back.
                    Switch(checked, onCheckedChange, colors = SwitchDefaults.colors(checkedTrackColor = checkedTrackColor))
                }
            }
        }
    }
}

/**
 * The promoted plan's card content (paywall.PlanCardContent, not in the code): the plan's title,
 * its price line, its trial period while the trial is on, and the "see more" link.
 */
@Composable
private fun PlanCardContent(onViewMore: () -> Unit, plan: BillingPlan, checked: Boolean) {
    Column(Modifier.fillMaxWidth().padding(16.dp, 16.dp, 16.dp, 4.dp)) {
        Text(plan.getTitle(), color = MaterialTheme.colorScheme.onBackground, style = MaterialTheme.typography.titleLarge)
        // This is the same describePlanPrice text the footer uses, so it can be empty or the
        // one-time label.
        Text(describePlanPrice(plan), color = AppColors.secondaryText, style = MaterialTheme.typography.labelMedium)
        // The trial period appears only with the switch on and a plan that has a free trial.
        if (checked && plan.hasFreeTrial()) {
            Text(plan.getFreeTrialPeriod(), color = AppColors.highlight, style = MaterialTheme.typography.labelMedium)
        }
        TextButton(onViewMore, Modifier.align(Alignment.End)) { Text(stringResource(R.string.paywall_see_more)) }
    }
}

/**
 * Bit value 2 in defaults marks modifier as omitted, and then Modifier replaces it. Otherwise the
 * passed modifier is used and must be non-null because of the !!. changed and composer are handed
 * on as given.
 */
fun showPolicyLinks(changed: Int, defaults: Int, composer: Composer, modifier: Modifier?, onPolicyClick: () -> Unit) {
    val modifierDefault = 2 and defaults
    val resolvedModifier = if (modifierDefault != 0) Modifier else modifier
    val content: @Composable () -> Unit = { PolicyLinks(resolvedModifier!!, onPolicyClick) }
    @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
    (content as (Composer, Int) -> Unit)(composer, changed)
}

/** showPolicyLinks' row, for Kotlin callers. */
@Composable
fun PolicyLinks(modifier: Modifier, onPolicyClick: () -> Unit) {
    // The row fills the width the modifier allows and centers the single link both ways.
    Row(modifier.fillMaxWidth(), Arrangement.Center, Alignment.CenterVertically) {
        val linkColor = AppColors.linkText
        TextButton(onPolicyClick, colors = ButtonDefaults.textButtonColors(contentColor = linkColor)) {
            // The button's label (PaywallSingletons.policyButtonContent) is not in the code.
            Text(stringResource(R.string.paywall_policy), style = MaterialTheme.typography.labelMedium)
        }
    }
}

/**
 * Keeps the RGB bits and replaces the top byte. Only alpha's low 8 bits survive the shift, so
 * color 0x80112233 with alpha 0xFF gives 0xFF112233.
 */
fun setAlphaComponent(color: Int, alpha: Int): Int {
    return (color and 0x00FFFFFF) or (alpha shl 24)
}

// Fast cube root: a bit-level first guess refined by two Newton steps.
fun cubeRoot(x: Float): Float {
    // Dividing the float's bit pattern by three roughly divides its exponent by three, which gives
    // a coarse starting guess.
    val guess = Float.fromBits(((x.toRawBits().toLong() and 0x1ffffffffL) / 3).toInt() + 709952852)
    // Newton step for g³ = x: g − (g − x/g²)/3 equals (2g + x/g²)/3; e.g. x = 8 and g = 2.2 gives
    // (4.4 + 1.653)/3 ≈ 2.018.
    val refined = guess - (guess - x / (guess * guess)) * 0.33333334f
    // A second identical step tightens it further: from 2.018 it gives about 2.0002 for x = 8.
    return refined - (refined - x / (refined * refined)) * 0.33333334f
}

/**
 * Builds a plan's price line: empty if the plan is unavailable, the one-time label for lifetime
 * plans, a per-period line with a cycle count when there is more than one introductory cycle, and
 * price plus formatted period otherwise.
 */
@Composable
fun describePlanPrice(billingPlan: BillingPlan): String {
    // trialText stays empty when the period cannot be parsed.
    var trialText = ""
    if (!billingPlan.isAvailable()) {
        return ""
    }

    val resources = LocalContext.current.resources

    if (billingPlan.isLifetime()) {
        val oneTimeText = resources.getString(R.string.label_item_price_one_time)
        return oneTimeText
    }
    // Intro cycle count: taken from the ProductDetails intro phase if there is one, else from the
    // skuDetails JSON's introductoryPriceCycles (optInt gives 0 for a missing key), else 0.
    val freeTrialAmount = billingPlan.introPricingPhase()?.billingCycleCount
        ?: billingPlan.skuDetails?.originalJson?.let(::JSONObject)?.optInt("introductoryPriceCycles")
        ?: 0

    val planPeriod = billingPlan.billingPeriod()
    val priceText: String
    // The test is strictly above one, so a single intro cycle takes the plain price branch.
    if (freeTrialAmount > 1) {
        try {
            // The unit comes from the plan's own billing period, not the intro phase's, and is
            // checked largest first: "P1Y" picks the year label, "P3M" the month label, and a
            // period in days reaches the last label.
            val trialDuration = ISOPeriodFormat.standard().parsePeriod(planPeriod)
            val trialUnit = when {
                trialDuration.years > 0 -> resources.getString(R.string.label_item_free_trial_year)
                trialDuration.months > 0 -> resources.getString(R.string.label_item_free_trial_month)
                trialDuration.weeks > 0 -> resources.getString(R.string.label_item_free_trial_weeks)
                else -> resources.getString(R.string.label_item_free_trial_months)
            }
            // E.g. 3 cycles on a "P1M" plan give "3 " followed by the month label.
            trialText = "$freeTrialAmount $trialUnit"
        } catch (e: Exception) {
            // A parse failure is logged and the line is still built, with an empty trial part.
            Timber.e(e)
        }

        // This label gets the formatted period and the trial text; the plan's price is not passed
        // to it.
        priceText = resources.getString(
            R.string.label_item_price_per,
            CommonHelpers.formatPeriod(resources, planPeriod),
            trialText,
        )
    } else {
        val formattedPeriod = CommonHelpers.formatPeriod(resources, planPeriod)
        // Here the label gets the plan's price text and the formatted period.
        priceText = resources.getString(
            2131952581,
            billingPlan.formattedPrice(),
            formattedPeriod,
        )
    }
    return priceText
}

/**
 * Opens the "com.google.firebase.messaging" preferences file in mode 0 (Context.MODE_PRIVATE), on
 * the application context, or on the given context when applicationContext is null.
 */
fun getMessagingPreferences(context: Context): SharedPreferences {
    val applicationContext = context.applicationContext
    return (applicationContext ?: context).getSharedPreferences("com.google.firebase.messaging", 0)
}


// What the paywall asks of a plan, in BillingPlan's own terms.

/** A lifetime plan is the one-time (in-app) product. */
fun BillingPlan.isLifetime(): Boolean = isInApp

/** A plan is available once Play has given its details. */
fun BillingPlan.isAvailable(): Boolean = productDetails != null || skuDetails != null

/**
 * Plans are matched across the screen by this id: selection in the list and in the sheet both
 * compare planId.
 */
fun BillingPlan.planId(): String = getProductId()

/** The introductory phase of the chosen offer: its first phase when a paid phase follows it. */
fun BillingPlan.introPricingPhase(): com.android.billingclient.api.ProductDetails.PricingPhase? =
    subscriptionOffer.value?.pricingPhases?.pricingPhaseList?.takeIf { it.size > 1 }?.first()

/**
 * Expected to be an ISO-8601 period string, since describePlanPrice parses it with Joda's
 * ISOPeriodFormat.
 */
fun BillingPlan.billingPeriod(): String = getSubscriptionPeriod()

/** The price actually charged per billing period (the paid phase's). */
fun BillingPlan.formattedPrice(): String = getPriceText()
