/*
 * Routes one-argument callbacks through a single function-reference class. The Kotlin reference
 * base keeps the bound receiver, and invoke casts that receiver and the argument to the types
 * chosen by the integer kind set at construction. Each branch does one of these things: updates a
 * view model's state flow, launches a task in a view model's coroutine scope, navigates a
 * NavController, returns a result from an activity, or answers a focus request. No cast is checked
 * until it runs, so the receiver, the argument and kind must agree. A mismatch shows up as a
 * ClassCastException only when the callback fires.
 */
package app.animation

import A0.D_2
import analytics.AnalyticsEvent
import android.app.Activity
import android.content.Intent
import android.view.FocusFinder
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.billing.BillingPlan
import clothes.AnalyticsLogger
import clothes.ClotheFilterResult
import clothes.ClothesViewModel
import clothes.RemoveClotheTask
import com.canhub.cropper.CropImageActivity
import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.model.Occasion
import com.calvoza.telrevel.data.model.Outfit
import com.calvoza.telrevel.data.model.Portrait
import com.calvoza.telrevel.data.model.SourceType
import com.calvoza.telrevel.data.remote.config.model.OnboardingPlanConfig
import com.calvoza.telrevel.data.remote.config.model.StoreConfig
import com.calvoza.telrevel.screen.imagepicker.data.AssetPickerConfig
import com.calvoza.telrevel.screen.imagepicker.data.SelectionType
import com.calvoza.telrevel.screen.imagepicker.ui.AssetPickerActivity
import app.util.orFalse
import fittingroom.ClothesFilter
import fittingroom.FittingRoomClothe
import app.editor2.FittingRoomViewModel
import java.io.File
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import media.Album
import media.AssetItem
import media.AssetType
import media.PickedAsset
import occasions.OccasionViewModel
import occasions.OpenMessageComposerForOccasionTask
import occasions.RemoveOccasionTask
import outfits.OpenMessageComposerForMyOutfitTask
import app.outfit.OutfitViewModel
import outfits.RemoveMyOutfitTask
import outfits.RemoveOutfitTask
import picker.AssetPickerViewModel
import picker.AssetSelectedCallback
import portraits.PortraitViewModel
import portraits.RemovePortraitTask
import premium.PremiumViewModel
import store.StoreProductsIdle
import store.StoreRoute
import store.StoreViewModel
import viewer.ImageViewerRoute

/**
 * Function reference taking one argument; [kind] selects the target it forwards to.
 */
class ActionDispatcher(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {

    /**
     * Branches that act only for their side effects return Unit, so the generic Function1 call
     * always gets a value back. Kinds 1 and 2 return an f0.m_2 value instead.
     */
    override fun invoke(p1: Any?): Any? {
        // This is the object the reference was bound to when it was created. It is read once and
        // cast differently in each branch.
        val instance = this.receiver
        return when (this.kind) {
            0 -> {
                val listener = p1 as () -> Unit
                val listeners = (instance as D_2).L0
                // The add call runs only when the check on the same L0 collection returns false.
                if (!listeners.h(listener)) {
                    listeners.b(listener)
                }
                Unit
            }
            1 -> {
                val direction = (p1 as f0.a_2).a
                val node = instance as V0.p_2
                val view = V0.k.c(node)
                // The branch tries a focus move only when neither the view nor any of its
                // descendants holds focus. Otherwise it returns f0.m_2.b, the same value it
                // returns when the call below succeeds.
                if (!view.isFocused && !view.hasFocus()) {
                    val focusOwner = (z0.f_2.w(node) as D_2).getFocusOwner()
                    val hostView = z0.f_2.w(node) as View
                    if (f0.c_2.E(view, f0.c_2.J(direction), V0.k.b(focusOwner, hostView, view))) {
                        f0.m_2.b
                    } else {
                        f0.m_2.c
                    }
                } else {
                    f0.m_2.b
                }
            }
            2 -> {
                val direction = (p1 as f0.a_2).a
                val node = instance as V0.p_2
                val view = V0.k.c(node)
                // The focus search below runs only when the view or one of its descendants holds
                // focus. Otherwise the branch returns f0.m_2.b and leaves focus unchanged.
                if (!view.hasFocus()) {
                    f0.m_2.b
                } else {
                    val focusOwner = (z0.f_2.w(node) as D_2).getFocusOwner()
                    val hostView = z0.f_2.w(node) as View
                    // A view that is not a ViewGroup has no children to search, so focus goes
                    // straight back to the host view. check throws IllegalStateException if the
                    // host refuses focus.
                    if (view !is ViewGroup) {
                        check(hostView.requestFocus()) { "host view did not take focus" }
                        f0.m_2.b
                    } else {
                        val rect = V0.k.b(focusOwner, hostView, view)
                        // If the direction maps to null, the search falls back to FOCUS_DOWN, so
                        // FocusFinder always receives a valid direction constant.
                        val search = f0.c_2.J(direction) ?: View.FOCUS_DOWN
                        val finder = FocusFinder.getInstance()
                        val focused = node.J
                        // When node.J is non-null, the finder searches for the next view relative
                        // to it. Otherwise it searches from the rectangle computed above.
                        val nextFocus: View? =
                            if (focused != null) {
                                finder.findNextFocus(hostView as ViewGroup, focused, search)
                            } else {
                                finder.findNextFocusFromRect(hostView as ViewGroup, rect, search)
                            }
                        // The found view is used only when V0.k.a accepts it together with view.
                        // It gets both the direction and the source rectangle through
                        // requestFocus(int, Rect). If nothing suitable is found, focus returns to
                        // the host view and the result is f0.m_2.b.
                        if (nextFocus != null && V0.k.a(view, nextFocus)) {
                            nextFocus.requestFocus(search, rect)
                            f0.m_2.c
                        } else {
                            check(hostView.requestFocus()) { "host view did not take focus" }
                            f0.m_2.b
                        }
                    }
                }
            }
            3 -> {
                // The argument is cast to Number because the generic call passes the tab index
                // boxed.
                val tab = (p1 as Number).toInt()
                (instance as FittingRoomViewModel).mutableUiState.update { it.copy(selectedTab = tab) }
                Unit
            }
            4 -> {
                val clothe = p1 as FittingRoomClothe
                val viewModel = instance as FittingRoomViewModel
                // The new selection list is built once. selectedClotheId is then taken from that
                // same list, so the id and the list stored by the update below always match.
                val selectedClothes = aa.N_2.e(viewModel.uiState.value.selectedClothes, clothe)
                viewModel.mutableUiState.update {
                    it.copy(
                        selectedClothes = selectedClothes,
                        selectedClotheId = (aa.y_2.z(selectedClothes) as FittingRoomClothe?)?.id
                    )
                }
                Unit
            }
            5 -> {
                (instance as FittingRoomViewModel).updateClothesFilter(p1 as ClothesFilter)
                Unit
            }
            6 -> {
                (instance as FittingRoomViewModel)
                    .shareSelectedImageFromFittingRoom(p1 as FittingRoomClothe)
                Unit
            }
            7 -> {
                (instance as FittingRoomViewModel)
                    .togglePortraitSelection(p1 as Portrait)
                Unit
            }
            8 -> {
                val occasion = p1 as Occasion
                val viewModel = instance as OccasionViewModel
                // launch returns at once, so invoke returns Unit before the removal finishes. The
                // task is cancelled if the view model's scope is cleared first.
                viewModel.viewModelScope.launch(block = RemoveOccasionTask(viewModel, occasion, null))
                Unit
            }
            9 -> {
                val occasion = p1 as Occasion
                val viewModel = instance as OccasionViewModel
                viewModel.viewModelScope.launch(
                    block = OpenMessageComposerForOccasionTask(viewModel, occasion, null)
                )
                Unit
            }
            // Kind 10 handles a single asset click in the picker.
            10 -> {
                val asset = p1 as AssetItem
                val activity = instance as AssetPickerActivity
                val config: AssetPickerConfig = activity.viewModel.uiState.value.config
                // When the caller only wants an id, the picker sets RESULT_OK with an asset_id
                // extra and finishes. No selection handler runs.
                if (config.returnAssetId) {
                    val intent = Intent()
                    intent.putExtra("asset_id", asset.id)
                    activity.setResult(Activity.RESULT_OK, intent)
                    activity.finish()
                } else {
                    val selectionType = config.selectionType
                    // For a single selection, the loading flag is cleared before the handler is
                    // called. Portraits go to handlePortrait with a callback tagged 0, and every
                    // other asset type goes to handleOther with a callback tagged 1.
                    if (selectionType == SelectionType.Single) {
                        val assetType = activity.viewModel.uiState.value.config.assetType
                        val selectionHandler = activity.selectionHandler
                        if (assetType == AssetType.PORTRAIT) {
                            activity.viewModel.setLoading(false)
                            selectionHandler.value.handlePortrait(activity, AssetSelectedCallback(activity, asset, 0))
                        } else {
                            activity.viewModel.setLoading(false)
                            selectionHandler.value.handleOther(activity, AssetSelectedCallback(activity, asset, 1))
                        }
                    } else if (selectionType is SelectionType.Multiple) {
                        // Multiple selection is not handled on a single asset click.
                    }
                }
                Unit
            }
            11 -> {
                val album = p1 as Album
                (instance as AssetPickerViewModel).selectedAlbum.update { album }
                Unit
            }
            12 -> {
                val asset = p1 as PickedAsset
                val selectedAssets = (instance as AssetPickerViewModel).selectedAssets
                // Only the last occurrence is removed, so earlier duplicates stay; for example,
                // removing a from [a, b, a] leaves [a, b]. The list is copied first, so the list
                // held by the flow is never changed in place.
                val index = selectedAssets.value.lastIndexOf(asset)
                val assets = selectedAssets.value.toMutableList()
                assets.removeAt(index)
                selectedAssets.update { assets }
                Unit
            }
            13 -> {
                val portrait = p1 as Portrait
                val viewModel = instance as PortraitViewModel
                viewModel.viewModelScope.launch(block = RemovePortraitTask(viewModel, portrait, null))
                Unit
            }
            // Kinds 14 and 15 take the same Outfit and view model, but kind 14 launches
            // RemoveMyOutfitTask and kind 15 launches RemoveOutfitTask.
            14 -> {
                val outfit = p1 as Outfit
                val viewModel = instance as OutfitViewModel
                viewModel.viewModelScope.launch(block = RemoveMyOutfitTask(viewModel, outfit, null))
                Unit
            }
            15 -> {
                val outfit = p1 as Outfit
                val viewModel = instance as OutfitViewModel
                viewModel.viewModelScope.launch(block = RemoveOutfitTask(viewModel, outfit, null))
                Unit
            }
            16 -> {
                // Kind 16 launches the message-composer task for the outfit in the same scope as
                // the removal tasks.
                val outfit = p1 as Outfit
                val viewModel = instance as OutfitViewModel
                viewModel.viewModelScope.launch(
                    block = OpenMessageComposerForMyOutfitTask(viewModel, outfit, null)
                )
                Unit
            }
            17 -> {
                val source = p1 as p5.p_2
                val activity = instance as CropImageActivity
                // The choice is made on the enum ordinal, so reordering the entries of p5.p_2
                // changes which action runs.
                when (source.ordinal) {
                    0 -> {
                        // A temporary .png file is created in the app's cache directory. Its uri
                        // from m9.e_2.m is stored in a0 before it is passed to c0.a.
                        val file = File.createTempFile("tmp_image_file", ".png", activity.cacheDir)
                        file.createNewFile()
                        file.deleteOnExit()
                        val uri = m9.e_2.m(activity, file)
                        activity.a0 = uri
                        activity.c0.a(uri)
                    }
                    1 -> activity.b0.a("image/*")
                    else -> throw NoWhenBranchMatchedException()
                }
                Unit
            }
            18 -> {
                val clothe = p1 as Clothe
                val viewModel = instance as ClothesViewModel
                viewModel.viewModelScope.launch(block = RemoveClotheTask(viewModel, clothe, null))
                Unit
            }
            19 -> {
                (instance as ClothesViewModel).yourClotheSource.q(p1 as SourceType?)
                Unit
            }
            20 -> {
                (instance as ClothesViewModel).ourClotheSource.q(p1 as SourceType?)
                Unit
            }
            21 -> {
                val result = p1 as ClotheFilterResult?
                (instance as ClothesViewModel).yourClotheFilterResult.q(result)
                // Each filter result, including null, is logged after it is stored.
                Xb.c_2.a.b("setYourClotheFilterResult: $result")
                Unit
            }
            22 -> {
                val result = p1 as ClotheFilterResult?
                (instance as ClothesViewModel).ourClotheFilterResult.q(result)
                Xb.c_2.a.b("setOurClotheFilterResult: $result")
                Unit
            }
            23 -> {
                val store = p1 as StoreConfig
                val viewModel = instance as StoreViewModel
                // Products go back to StoreProductsIdle only when the new config is not equal to
                // the current one. Selecting the same store again keeps the loaded products. The
                // store in the UI state is replaced either way.
                if (store != viewModel.uiState.value.store) {
                    viewModel.productsState.update { StoreProductsIdle }
                }
                viewModel.mutableUiState.update { it.copy(store = store) }
                Unit
            }
            24 -> {
                (instance as NavController).navigate(ImageViewerRoute(p1 as String))
                Unit
            }
            25 -> {
                (instance as NavController).navigate(StoreRoute(p1 as String?))
                Unit
            }
            26 -> {
                val billingPlan = p1 as BillingPlan
                val viewModel = instance as PremiumViewModel
                viewModel.mutableUiState.update { it.copy(selectedPlan = billingPlan) }
                // The analytics event is logged after the state update and carries the plan's
                // productId under product_id.
                AnalyticsLogger.log(
                    AnalyticsEvent("PREMIUM_PLAN_SELECT_PRODUCT", mapOf("product_id" to billingPlan.productId))
                )
                Unit
            }
            27 -> {
                val billingPlan = p1 as BillingPlan
                val viewModel = instance as PremiumViewModel
                val config: OnboardingPlanConfig? = viewModel.configRepository.getOnboardingPlanConfig()
                // The toggle is shown only when the onboarding config exists, its showToggle flag
                // is true after orFalse, and the plan's supportsToggle is true. A missing config
                // yields false.
                val showToggle = config?.showToggle.orFalse() && billingPlan.supportsToggle
                viewModel.mutableUiState.update {
                    // The same plan is stored as both consumablePlan and selectedPlan in one
                    // update.
                    it.copy(consumablePlan = billingPlan, selectedPlan = billingPlan, showToggle = showToggle)
                }
                Unit
            }
            else -> {
                (instance as za.g0_2).l(p1 as Throwable?)
                Unit
            }
        }
    }
}
