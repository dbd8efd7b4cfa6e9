/*
 * Runs one of fifteen small callback bodies behind a single Function0, with kind fixed at
 * construction to pick the branch. Each branch casts first, second and third to the types it
 * expects, so a wrong argument order or type fails with ClassCastException only when invoke runs.
 * Most branches return Unit, but the media branch returns a new paging source. Branches that need
 * asynchronous work launch a suspend block in the CoroutineScope passed as first rather than
 * suspending here.
 */
package app.editor2

import app.animation.ActionLambda
import app.ads.AdsManager
import ads.RewardedAdCallback
import android.app.Activity
import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.billing.BillingPlan
import com.google.android.gms.ads.rewarded.RewardedAd
import com.calvoza.telrevel.data.model.Category
import com.calvoza.telrevel.data.model.Color
import com.calvoza.telrevel.data.model.Occasion
import com.calvoza.telrevel.data.model.Season
import com.calvoza.telrevel.data.remote.config.model.VersionConfig
import crop.ClotheBlock
import crop.CropHandler
import events.EventSource
import app.telrevel.ui.FilterResult
import filter.LogEventKt
import flags.RewardedFlag
import app.home.DelayedDismissAction
import app.home.HomeTab
import app.home.HomeViewModel
import app.home.PageClickLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import listeners.AdCallback
import media.MediaPagingSource
import app.media.MediaQuery
import app.media.MediaRepository
import app.media.MediaType
import paywall.BackButtonBlock
import paywall.PaywallButton
import picker.FileChooser
import paywall.UiState
import rewards.RewardListener

// Shared body of several no-argument callbacks; kind picks which one runs.
class DispatchLambda0(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : Function0<Any> {

    // Same fields, with the second and third arguments given in the other order.
    @Suppress("UNUSED_PARAMETER")
    constructor(first: Any?, third: Any?, second: Any?, kind: Int, swapped: Boolean) :
        this(first, second, third, kind)

    /**
     * Kind values 0 to 13 each pick a branch. Any other value, negatives included, falls to the
     * billing branch at the end.
     */
    override fun invoke(): Any =
        when (kind) {
            0 -> {
                // A null item means nothing is selected, so the callback in second runs with no
                // argument; otherwise the callback in third receives the item.
                val item = first as ClotheItem2?
                if (item == null) {
                    (second as Function0<Any?>).invoke()
                } else {
                    (third as Function1<ClotheItem2, Any?>).invoke(item)
                }
                Unit
            }

            // The chosen Uri goes to the file chooser first, and only then is the shown flag on
            // openAdsManager set.
            1 -> {
                (first as FileChooser).onUri(second as Uri)
                (third as AdsManager).openAdsManager.shown = true
                Unit
            }

            2 -> {
                // Without an activity the branch does nothing, and the callback in second is never
                // called.
                val activity = first as Activity?
                if (activity != null) {
                    val callback = second as Function0<Any?>
                    // Every path below completes through this wrapper. Paths that skip the ad call
                    // it with true at once; the ad paths hand it to an ad callback.
                    val onComplete = CallbackAdapter(callback, 2)
                    val ads = third as AdsManager
                    // Ads are tried only when the manager allows them and remote config enables
                    // them for saving images. Otherwise the save continues at once.
                    if (ads.canShowAds() && ads.remoteConfig.get().isSaveImageAdsEnabled) {
                        if (ads.rewardedAdLoader.value.rewardedAd != null) {
                            val loader = ads.rewardedAdLoader.value
                            // A rewarded ad already on screen is not shown again, and the save
                            // proceeds immediately.
                            if (loader.isShowing) {
                                onComplete.invoke(true)
                            } else {
                                val rewardedAd: RewardedAd? = loader.rewardedAd
                                if (rewardedAd == null) {
                                    loader.load()
                                    onComplete.invoke(true)
                                } else {
                                    // The same RewardedFlag instance goes to both the full-screen
                                    // callback and the reward listener, so both see one shared
                                    // state. The callback is set before show so that it is in
                                    // place for the ad's events.
                                    val rewarded = RewardedFlag()
                                    rewardedAd.setFullScreenContentCallback(
                                        RewardedAdCallback(rewardedAd, onComplete, rewarded, loader)
                                    )
                                    rewardedAd.show(activity, RewardListener(rewarded, 2))
                                }
                            }
                        } else {
                            // With no rewarded ad ready, one is requested for later and an
                            // interstitial is shown now, with onComplete wrapped in its callback.
                            ads.rewardedAdLoader.value.load()
                            ads.interstitialAdLoader.value.show(activity, AdCallback(onComplete, 1))
                        }
                    } else {
                        onComplete.invoke(true)
                    }
                }
                Unit
            }

            3 -> {
                val ads = first as AdsManager
                // This uses the same condition as branch 2. When ads apply, only the state in
                // third becomes true and second is not called here; otherwise second runs
                // directly.
                if (ads.canShowAds() && ads.remoteConfig.get().isSaveImageAdsEnabled) {
                    (third as MutableState<Boolean>).value = true
                } else {
                    (second as Function0<Any?>).invoke()
                }
                // The click event is logged on both paths.
                LogEventKt.logEvent("EDITOR_CLICK_SAVE")
                Unit
            }

            // This branch returns a new MediaPagingSource built from the repository, query string
            // and media type, so each invoke yields a fresh source.
            4 -> MediaPagingSource(
                MediaQuery(
                    first as MediaRepository,
                    second as String,
                    third as MediaType
                )
            )

            5 -> {
                // The action is launched in the scope given as first, and invoke does not wait for
                // it.
                val action = DelayedDismissAction(
                    second as HomeViewModel,
                    third as ActionLambda,
                    null
                )
                (first as CoroutineScope).launch(block = action as suspend CoroutineScope.() -> Unit)
                Unit
            }

            6 -> {
                val config = first as VersionConfig
                // A pending deep link is cleared only when the config reports a new update. The
                // call below runs either way.
                if (config.isNewUpdate) {
                    (second as HomeViewModel).clearPendingDeepLink()
                }
                val url = config.url
                // A null url is passed on as an empty string.
                com.bumptech.glide.c_2.u(
                    third as Context,
                    url ?: ""
                )
                Unit
            }

            7 -> {
                // As in branch 5, the block runs in the first scope without invoke waiting for it.
                val logger = PageClickLogger(
                    second as EventSource,
                    third as HomeTab,
                    null
                )
                (first as CoroutineScope).launch(block = logger as suspend CoroutineScope.() -> Unit)
                Unit
            }

            // Occasion is single-choice: the new filter keeps only this occasion's id, dropping
            // any earlier ones, and is passed to the callback in third.
            8 -> {
                (third as Function1<FilterResult, Any?>).invoke(
                    (first as FilterResult).copy(
                        occasionIds = setOf((second as Occasion).id)
                    )
                )
                Unit
            }

            9 -> {
                // Seasons toggle. The id set is copied, the tapped id is removed if present or
                // added if absent, and the copy is sent on, so the original filter is left
                // unchanged. For example, seasonIds {1, 3} with season 3 gives {1}, and with
                // season 2 gives {1, 3, 2}.
                val filter = first as FilterResult
                (third as Function1<FilterResult, Any?>).invoke(
                    filter.copy(
                        seasonIds = filter.seasonIds.toMutableSet().apply {
                            val season = second as Season
                            if (contains(season.id)) remove(season.id) else add(season.id)
                        }
                    )
                )
                Unit
            }

            // Colors toggle the same way as seasons in branch 9.
            10 -> {
                val filter = first as FilterResult
                (third as Function1<FilterResult, Any?>).invoke(
                    filter.copy(
                        colorIds = filter.colorIds.toMutableSet().apply {
                            val color = second as Color
                            if (contains(color.id)) remove(color.id) else add(color.id)
                        }
                    )
                )
                Unit
            }

            // Category, like occasion, is single-choice and replaces the whole set with one id.
            11 -> {
                (third as Function1<FilterResult, Any?>).invoke(
                    (first as FilterResult).copy(
                        categoryIds = setOf((second as Category).id)
                    )
                )
                Unit
            }

            12 -> {
                // The crop block gets the Boolean state and the crop handler and runs in the first
                // scope.
                val block = ClotheBlock(
                    second as MutableState<Boolean>,
                    third as CropHandler,
                    null
                )
                (first as CoroutineScope).launch(block = block as suspend CoroutineScope.() -> Unit)
                Unit
            }

            // The button state becomes BUTTON_BACK synchronously, before the block holding the
            // event source is launched in the first scope.
            13 -> {
                (second as MutableState<PaywallButton>).value = PaywallButton.BUTTON_BACK
                val block = BackButtonBlock(third as EventSource, null)
                (first as CoroutineScope).launch(block = block as suspend CoroutineScope.() -> Unit)
                Unit
            }

            else -> {
                // Nothing happens without a billing plan. With a plan, the callback in second gets
                // it together with the value held in third's state, which must be a Boolean or the
                // cast throws.
                val plan = (first as UiState).billingPlan
                if (plan != null) {
                    val isStartTrial = (third as MutableState<*>).value as Boolean
                    (second as Function2<BillingPlan, Boolean, Any?>).invoke(plan, isStartTrial)
                }
                Unit
            }
        }
}
