/*
 * Bundles many small actions into one function object: the integer kind picks a branch of invoke,
 * and the two captured values supply that branch's inputs. Kinds 0–3 only build debug text about
 * area layouts. Kinds 5 and 6 build serialization descriptors, and one branch returns a pair list.
 * The rest forward clicks to callbacks, toggle filter state, launch coroutines or log analytics,
 * and return Unit. Nothing is checked when an instance is built, so each call site must pair its
 * kind with values of the types that branch casts to.
 */
package app.editor

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import androidx.lifecycle.viewModelScope
import app.bootstrap.CallbackDispatcher
import app.clothe.ClotheViewModel
import app.clothe.SuccessState
import app.clothe.UnclearState
import app.core.Analytics
import app.telrevel.ui.FilterResult
import app.crop.CropItem
import app.home.DelayedRefreshJob
import app.home.HomeViewModel
import app.home.RefreshStateJob
import app.imagepicker.ui.ImagePickerViewModel
import app.imagepicker.ui.UpdatePortraitContinuation
import app.list.ScrollTarget
import app.loading.LoadingController
import app.wardrobe.ui.LoadingFlow
import app.media.SampleImage
import app.media.SnapAlbum
import app.picker.PickerLauncher
import app.portrait.ui.ScrollToStartCoroutine
import app.scroll.ScrollTracker
import app.state.StateSource
import app.wardrobe.ui.ClotheItem2
import app.wardrobe.ui.CostumeItem
import app.editor2.DragState
import com.bumptech.glide.c_2
import com.calvoza.telrevel.data.model.Category
import com.calvoza.telrevel.data.model.Color
import com.calvoza.telrevel.data.model.Occasion
import com.calvoza.telrevel.data.model.Season
import com.calvoza.telrevel.data.model.SourceType
import com.calvoza.telrevel.data.remote.config.model.VersionConfig
import com.calvoza.telrevel.data.remote.network.response.TraditionalCostume
import com.calvoza.telrevel.screen.premium.PremiumActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.internal.EnumDescriptor
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.ObjectSerializer
import java.util.ArrayList
import java.util.LinkedHashMap

/** Shared callback; [kind] selects which action runs with the captured [first] and [second] values. */
class ActionLambda(val kind: Int, val first: Any?, val second: Any?) : () -> Any? {

    /**
     * Always builds kind 1, with the layout as first and the label as second, so invoke yields
     * text like "label: positionOnScreen=…, size=…".
     */
    constructor(ev: String, l: AreaLayout) : this(1, l, ev)

    /**
     * All casts are unchecked until invoke runs, so wrong value types surface as
     * ClassCastException at call time. Any kind not listed, including negative ones and those
     * above 28, falls through to the crop callback at the end.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        // Pairs the layout's current backgroundAreas with the proposed list so both show in one
        // message; nothing is assigned.
        0 -> "backgroundAreas changed. Current ${(first as AreaLayout).backgroundAreas}. New: ${second as ArrayList<*>}"
        1 -> "${second as String}: positionOnScreen=${
            (first as AreaLayout).positionOnScreen
        }, size=${(first as AreaLayout).size}"
        2 -> "areaOffsets changed. Current: ${(first as AreaLayout).areaOffsets}. New: ${second as LinkedHashMap<*, *>}"
        // Here the roles swap: first is the label and second an AreaEntry. The position appears
        // twice in the text.
        3 -> (second as AreaEntry).let { e ->
            "${first as String}: positionOnScreen=${e.area.positionOnScreen}, " +
                    "size=${e.area.size.value}, positionOnScreens=${e.area.positionOnScreen}"
        }
        // Loads at most once per controller: after current becomes non-null, later calls leave it
        // as it is.
        4 -> {
            val controller = first as LoadingController
            if (controller.current == null) {
                controller.current = controller.load(second as LoadingFlow)
            }
            Unit
        }
        // Element order and names follow the enum's values, none optional; for a three-constant
        // enum the descriptor gets three elements.
        5 -> (first as EnumSerializer<*>).let { h ->
            EnumDescriptor(second as String, h.values.size).apply {
                h.values.forEach { this.addElement(it.name, false) }
            }
        }
        6 -> buildSerialDescriptor(
            first as String,
            StructureKind.OBJECT,
            *emptyArray<SerialDescriptor>(),
            builder = CallbackDispatcher(second as ObjectSerializer<*>, 4),
        )
        // Hands over the pending costume once and then clears it. A second call before a new value
        // is set hits the non-null assertion and throws NullPointerException.
        7 -> {
            val item = second as MutableState<TraditionalCostume?>
            val alive = item.value!!
            (first as (CostumeItem) -> Unit).invoke(CostumeItem(alive))
            item.value = null
            Unit
        }
        8 -> {
            (first as (ClotheItem2) -> Unit).invoke(second as ClotheItem2)
            Unit
        }
        // The callback runs before the drag state is reset to its initialValue, so the callback
        // still sees the pre-reset state.
        9 -> {
            (first as () -> Any?).invoke()
            with(second as DragState) {
                reset(initialValue)
            }
            Unit
        }
        // With a null activity nothing launches; otherwise the premium screen opens through the
        // launcher with "speedup_popup" as its source.
        10 -> {
            (first as Activity?)?.let { a ->
                (second as ActivityResultLauncher<Intent>).launch(PremiumActivity.newIntent(a, "speedup_popup"))
            }
            Unit
        }
        // The share event is logged only after c_2.I returns; if that call throws, no event is
        // recorded.
        11 -> {
            c_2.I(first as Context, second as Uri)
            Analytics.logEvent("SAVED_CLICK_SHARE")
            Unit
        }
        12 -> {
            (first as () -> Any?).invoke()
            c_2.H(second as Context)
            Unit
        }
        // Launches the scroll coroutine in the caller's scope and returns at once without waiting
        // for it.
        13 -> {
            (first as CoroutineScope).launch(
                block = ScrollToStartCoroutine(second as ScrollTarget, null),
            )
            Unit
        }
        // Kinds 14–17 toggle one id in one set of the filter. An id that is present is removed and
        // an absent one is added. For example, categories {2,5}: tapping id 5 gives {2}, and
        // tapping id 7 gives {2,5,7}.
        14 -> {
            val v = second as MutableState<FilterResult>
            val c = v.value.categories.toMutableSet()
            val f = v.value
            val item = first as Category
            // Assigning a fresh copy, built from a new mutable set, replaces the state value
            // instead of mutating it, so the previous FilterResult keeps its own set.
            v.value = f.copy(
                categories = c.apply { if (item.id in c) c.remove(item.id) else c.add(item.id) },
            )
            Analytics.logEventWithParams(
                "WARDROBE_FILTER_CLICK_CATEGORY",
                mapOf(Pair("category_name", item.name)),
            )
            Unit
        }
        15 -> {
            val v = second as MutableState<FilterResult>
            val c = v.value.occasions.toMutableSet()
            val f = v.value
            val item = first as Occasion
            v.value = f.copy(
                occasions = c.apply { if (item.id in c) c.remove(item.id) else c.add(item.id) },
            )
            Analytics.logEventWithParams(
                "WARDROBE_FILTER_CLICK_OCCASION",
                mapOf(Pair("item_name", item.name)),
            )
            Unit
        }
        16 -> {
            val v = second as MutableState<FilterResult>
            val c = v.value.seasons.toMutableSet()
            val f = v.value
            val item = first as Season
            v.value = f.copy(
                seasons = c.apply { if (item.id in c) c.remove(item.id) else c.add(item.id) },
            )
            Analytics.logEventWithParams(
                "WARDROBE_FILTER_CLICK_SEASON",
                mapOf(Pair("item_name", item.name)),
            )
            Unit
        }
        17 -> {
            val v = second as MutableState<FilterResult>
            val c = v.value.colors.toMutableSet()
            val f = v.value
            // Unlike the other filters, colors log the hex code rather than a name.
            val item = first as Color
            v.value = f.copy(
                colors = c.apply { if (item.id in c) c.remove(item.id) else c.add(item.id) },
            )
            Analytics.logEventWithParams(
                "WARDROBE_FILTER_CLICK_COLOR",
                mapOf(Pair("color_code", item.hex)),
            )
            Unit
        }
        // No casts here: the values are wrapped as given into a one-element list.
        18 -> listOf(
            Pair(first, second),
        )
        19 -> {
            (first as (SampleImage) -> Unit).invoke(second as SampleImage)
            Unit
        }
        // The album event is logged after the callback returns.
        20 -> {
            (first as (SnapAlbum) -> Unit).invoke(second as SnapAlbum)
            Analytics.logEvent("IMAGE_PICKER_CLICK_ALBUM")
            Unit
        }
        // The portrait update is launched only when a portrait exists. The pending picker request
        // launches right away without waiting for that update, and the event is always logged.
        21 -> {
            val viewModel = first as ImagePickerViewModel
            viewModel.portrait?.let {
                viewModel.viewModelScope.launch(
                    block = UpdatePortraitContinuation(viewModel, it, null),
                )
            }
            (second as PickerLauncher).pendingRequest.value?.launch()
            Analytics.logEvent("IMAGE_PICKER_WARNING_CLICK_CONTINUE")
            Unit
        }
        // The pending deep link is cleared only when the config reports a new update; otherwise
        // the link stays.
        22 -> {
            if ((first as VersionConfig).isNewUpdate()) {
                (second as HomeViewModel).clearPendingDeepLink()
            }
            Unit
        }
        23 -> {
            (first as () -> Any?).invoke()
            val viewModel = second as HomeViewModel
            // Running in viewModelScope lets the refresh continue after the calling UI leaves,
            // until the ViewModel is cleared.
            viewModel.viewModelScope.launch(block = RefreshStateJob(viewModel, null))
            Unit
        }
        // Like kind 13, this only starts the delayed job in the supplied scope and does not wait
        // for it.
        24 -> {
            (first as CoroutineScope).launch(
                block = DelayedRefreshJob(second as StateSource, null),
            )
            Unit
        }
        // Stores the new position and reports whether it did not move past the previous one.
        25 -> (first as ScrollTracker).position.intValue.let { position ->
            val s = second as ParcelableSnapshotMutableIntState
            (position <= s.intValue).also { s.intValue = position }
        }
        26 -> {
            (first as (TraditionalCostume) -> Unit).invoke(second as TraditionalCostume)
            Unit
        }
        27 -> {
            // The when has no else branch, so it must cover every SourceType value; FULL_SET is
            // logged as "fullset".
            val type = second as SourceType
            (first as (SourceType) -> Unit).invoke(type)
            Analytics.logEventWithParams(
                "WARDROBE_OUR_CLOTHES_CLICK_TYPE",
                mapOf(
                    Pair(
                        "item_name",
                        when (type) {
                            SourceType.TOP -> "top"
                            SourceType.BOTTOM -> "bottom"
                            SourceType.FULL_SET -> "fullset"
                        },
                    ),
                ),
            )
            Unit
        }
        28 -> {
            // Only an UnclearState is promoted to SuccessState carrying the same clothe; every
            // other state, including null, is left alone.
            val loaded = (first as MutableState<*>).value
            (loaded as? UnclearState)?.let { state ->
                val clothe = state.clothe
                (second as ClotheViewModel).uiState.update { SuccessState(clothe) }
            }
            Unit
        }
        else -> {
            (first as (CropItem) -> Unit).invoke(second as CropItem)
            // The crop branch returns Unit like the other callback branches, so callers that
            // ignore the result treat all of them alike.
            Unit
        }
    }
}
