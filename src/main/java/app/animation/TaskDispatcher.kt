/*
 * Routes each value collected from a flow to one sink, chosen by kind and by the concrete type of
 * owner. A branch casts both, then updates a state field, forwards to a channel or shared flow,
 * runs an action, or reports analytics. The value must have the type its kind expects, or the cast
 * fails. The single-channel constructor fixes kind 7, so values are sent on unchanged and a full
 * channel suspends the collector. Kind 6 and kind 8 use the helper methods to forward indexed
 * values and paging events.
 */
package app.animation

import action.ActionProvider
import analytics.Analytics
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import cache.CachedEventFlow
import com.android.billingclient.api.Purchase
import com.facebook.appevents.AppEventsLogger
import com.calvoza.telrevel.screen.premium.PremiumActivity
import events.TrackedEvent
import geometry.Bounds
import java.math.BigDecimal
import java.util.Currency
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import onboarding.StepTrigger
import paging.EventProducer
import paging.LoadStates
import paging.PagingEvent
import premium.PurchaseState
import runtime.ValueHolder
import screen.StateRestorer
import scroll.ScrollWatcher
import state.Snapshot
import state.StateCache
import store.DataRepository
import store.FinalState
import toggle.ToggleModel
import tracking.BoundsTracker

public class TaskDispatcher : FlowCollector<Any> {

    /**
     * Any number outside 0 to 13 falls into the last branch, which reloads a DataRepository.
     */
    val kind: Int

    val owner: Any

    constructor(channel: SendChannel<Any>) : super() {
        this.kind = 7
        this.owner = channel
    }

    constructor(owner: Any, kind: Int) : super() {
        this.kind = kind
        this.owner = owner
    }

    /**
     * The recorder is called only after the shared emit has returned, which may suspend.
     */
    suspend fun forwardIndexed(value: IndexedValue<*>) {
        val flow = owner as CachedEventFlow
        flow.sharedEvents.emit(value)
        flow.recorder.record(value)
    }

    /**
     * A closed channel is swallowed, so collection goes on after the receiver stops.
     */
    suspend fun sendEvent(event: PagingEvent) {
        try {
            (owner as EventProducer).channel.send(event)
        } catch (e: ClosedSendChannelException) {
            // The receiving side is already closed; the event is dropped.
        }
    }

    override suspend fun emit(value: Any) {
        when (this.kind) {
            0 -> {
                (owner as DurationScale).scaleState.setScale((value as Number).toFloat())
            }
            1 -> {
                val bounds = value as Bounds
                val tracker = owner as BoundsTracker
                // Equal bounds arriving again cause no refresh.
                if (tracker.bounds != bounds) {
                    tracker.bounds = bounds
                    tracker.refresh()
                }
            }
            2 -> {
                // DESTROYED, INITIALIZED and CREATED all compare at or below CREATED, so each of
                // them triggers a restore.
                if ((value as Lifecycle.State) <= Lifecycle.State.CREATED) {
                    val restorer = owner as StateRestorer
                    restorer.restore(restorer.savedState)
                }
            }
            3 -> {
                val pair = value as Pair<*, *>
                val first = (pair.first as Number).toInt()
                // For example (0, 0) counts as not moving, while (2, 0) or (0, 3) counts as
                // moving.
                val moving = (pair.second as Number).toInt() > 0 || first > 0
                val watcher = owner as ScrollWatcher
                val now = System.currentTimeMillis()
                val elapsedMs = now - watcher.lastTimeMs
                // Samples within 100 ms of the last accepted one are ignored and leave lastTimeMs
                // unchanged. When not moving, first is 0, so bucket is 0: a lastOffset of 200
                // after 200 ms gives 1.0 and dispatches, while 50 after 150 ms gives about 0.33
                // and does not.
                if (elapsedMs > 100L) {
                    val bucket = first * 100
                    if (!moving) {
                        val interval = elapsedMs.coerceAtLeast(1L)
                        if ((watcher.lastOffset - bucket).toFloat() / interval > 0.5F) {
                            watcher.dispatch(watcher.target)
                        }
                    }
                    watcher.lastTimeMs = now
                    watcher.lastOffset = bucket
                }
            }
            4 -> {
                (owner as androidx.paging.compose.c_2).d.value = value as LoadStates
            }
            5 -> {
                // A false value or a null current action runs nothing.
                if (value as Boolean) {
                    (owner as ActionProvider).currentAction()?.run()
                }
            }
            6 -> {
                forwardIndexed(value as IndexedValue<*>)
            }
            7 -> {
                (owner as SendChannel<Any>).send(value)
            }
            8 -> {
                sendEvent(value as PagingEvent)
            }
            // trySend never suspends; if the channel cannot take the value, it is dropped.
            9 -> {
                (owner as Channel<Unit>).trySend(value as Unit)
            }
            10 -> {
                (owner as StateCache).latest.set(value as Snapshot)
            }
            11 -> {
                (owner as ToggleModel).inverse.value = !(value as Boolean)
            }
            12 -> {
                val step = (value as Number).toInt()
                // Views are logged one-based, so step 0 is reported as 1; click events log the raw
                // step, while the swipe event logs next.
                val next = step + 1
                Analytics.trackEvent(TrackedEvent("ONBOARDING_STEP_VIEW", mapOf("step" to next)))
                val holder = owner as ValueHolder
                // Reports how the page change was triggered, then falls back to swipe.
                when ((holder.value as StepTrigger).ordinal) {
                    0 -> {
                    }
                    1 -> {
                        Analytics.trackEvent(TrackedEvent("ONBOARDING_CLICK_NEXT", mapOf("step" to step)))
                    }
                    2 -> {
                        Analytics.trackEvent(TrackedEvent("ONBOARDING_CLICK_BACK", mapOf("step" to step)))
                    }
                    3 -> {
                        Analytics.trackEvent(TrackedEvent("ONBOARDING_SWIPE", mapOf("step" to next)))
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                // The trigger is reset after every report, so a later change not marked by a click
                // is handled as SWIPE.
                holder.value = StepTrigger.SWIPE
            }
            13 -> {
                // Only purchases in the PURCHASED state count; any other state is ignored.
                val purchases = (value as List<Purchase>).filter {
                    it.purchaseState == Purchase.PurchaseState.PURCHASED
                }
                if (!purchases.isEmpty()) {
                    // The product id comes from the first product of the first counted purchase,
                    // and is empty if that purchase has no products.
                    val product = purchases.first().products.firstOrNull()
                    val activity = owner as PremiumActivity
                    val viewModel = activity.viewModel
                    val productId = product ?: ""
                    // Any failure while logging the price, such as no matching product or a
                    // currency lookup error, is swallowed, so the success state and the analytics
                    // below still run.
                    runCatching {
                        val products = viewModel.uiState.value.products ?: return@runCatching
                        val item = products.firstOrNull { it.productId == productId } ?: return@runCatching
                        val bundle = bundleOf(
                            "fb_content_type" to "product",
                            "fb_content_id" to item.productId
                        )
                        val isInApp = item.isInApp()
                        val details = item.details
                        val price = if (isInApp) {
                            val micros = details?.oneTimePurchaseOfferDetails?.priceAmountMicros ?: 0L
                            // Micros become currency units through a float, for example 4990000
                            // micros gives 4.99.
                            BigDecimal((micros / 1E06F).toString())
                        } else {
                            BigDecimal((item.priceMicros() / 1E06F).toString())
                        }
                        val currency = if (item.isInApp()) {
                            val code = details?.oneTimePurchaseOfferDetails?.priceCurrencyCode
                            Currency.getInstance(code ?: "")
                        } else {
                            Currency.getInstance(item.pricingPhase()?.priceCurrencyCode)
                        }
                        AppEventsLogger.newLogger(viewModel.context).logPurchase(price, currency, bundle)
                    }
                    // Success is set whether or not the price logging above finished.
                    activity.viewModel.purchaseState.update { PurchaseState.PurchaseSuccess }
                    Analytics.track("PREMIUM_PLAN_PURCHASED_SUCCESS", mapOf("product_id" to (product ?: "")))
                }
            }
            else -> {
                val repository = owner as DataRepository
                // A repository already in a FinalState is left alone, and any other state triggers
                // a reload.
                if (repository.stateHolder.current() !is FinalState) {
                    repository.reload(true)
                }
            }
        }
    }
}
