/*
 * Packs several unrelated callbacks into one Function1 object: kind, fixed at construction,
 * selects the branch that invoke runs, and items, value and callback are cast to whatever that
 * branch needs. The first constructor always sets kind 5, while the other two take kind from the
 * caller and differ only in parameter order. Branches fill lazy row or grid scopes, relay a filter
 * or uri result, register a lifecycle observer, size and configure a CropImageView, launch a
 * purchase coroutine, or pass float state values to an h0.M_2. A mismatch between kind and the
 * stored field types surfaces only as a ClassCastException when invoke runs.
 */
package app.editor2

import android.content.Context
import android.net.Uri
import android.view.ViewGroup
import androidx.compose.runtime.ParcelableSnapshotMutableFloatState
import app.billing.BillingPlan
import app.common.DisposeLambda
import app.common.KeyedItemLambda
import app.crop.CropShape
import app.crop.CropState
import app.telrevel.ui.FilterResult
import app.gallery.GalleryClickHandler
import app.gallery.GallerySingletons
import app.grid.GridKeyLambda
import app.lists.ItemLambda
import app.observer.LifecycleCallbackObserver
import app.paywall.PurchaseCoroutine
import app.imagepicker.ui.ItemGridContent
import app.picker.PickerLambda
import app.media.SnapAsset
import app.wardrobe.SelectionState
import app.wardrobe.WardrobeSingletons
import com.canhub.cropper.CropImageView
import com.canhub.cropper.CropOverlayView
import com.calvoza.telrevel.data.model.Occasion
import com.calvoza.telrevel.data.model.Portrait
import com.calvoza.telrevel.screen.imagepicker.data.SelectionType

class ScreenContentLambda2 : Function1<Any?, Any?> {
   /**
    * Read once per invoke; any value outside 0 to 9 falls to the final else branch, which expects
    * all three stored fields to be ParcelableSnapshotMutableFloatState.
    */
   val kind: Int
   val value: Any?
   val items: Any?
   val callback: Any?

   constructor(value: SelectionType.Multiple, items: List<*>, callback: (Any?) -> Any?) {
      // This is the only constructor that fixes kind, so it can only build the multiple selection
      // branch.
      kind = 5
      this.value = value
      this.items = items
      this.callback = callback
   }

   /**
    * Callers pick the branch through kind, so the argument order they use must match the casts
    * that branch applies to items, value and callback.
    */
   constructor(items: Any?, value: Any?, callback: Any?, kind: Int) {
      this.kind = kind
      this.items = items
      this.value = value
      this.callback = callback
   }

   constructor(items: Any?, callback: (Any?) -> Any?, value: Any?, kind: Int) {
      this.kind = kind
      this.items = items
      this.callback = callback
      this.value = value
   }

   override fun invoke(o1: Any?): Any? {
      when (kind) {
         3 -> { // filter sheet dismissed: report the filter, or null when nothing is selected
            (items as () -> Any?).invoke()
            // value must be an O.b0_2 holding a FilterResult; it is read after the items callback
            // has already run.
            val result = (value as O.b0_2).value as FilterResult
            // Example: categories, occasions, seasons and colors all empty gives null; a single
            // selected color keeps the whole result, including the empty lists.
            val filterResult = if (result.categories.isEmpty() && result.occasions.isEmpty() && result.seasons.isEmpty() && result.colors.isEmpty()) {
               null
            } else {
               result
            }
            (callback as (Any?) -> Any?).invoke(filterResult)
            return Unit
         }
         5 -> { // items of the multiple selection row
            // The count given to A.j.s is SelectionType.Multiple.max, not the list size: with max
            // 5 and two selected items, 5 is passed along with an ItemGridContent built from those
            // two items.
            val scope = o1 as A.j
            val selectableCount = (value as SelectionType.Multiple).max
            val selectedItems = items as List<*>
            val cb = callback as (Any?) -> Any?
            val itemContent = ItemGridContent(selectedItems, cb)
            A.j.s(scope, selectableCount, null, W.a_2(929434867, itemContent, true), 6)
            return Unit
         }
         0 -> { // occasions LazyRow
            val scope = o1 as A.j
            val keyLambda = ItemLambda(10)
            val selectedItems = items as List<*>
            val size = selectedItems.size
            val key = KeyedItemLambda(22, keyLambda, selectedItems)
            val contentType = ItemContentType(selectedItems, 0)
            val selectedOccasion = value as Occasion
            val onSelect = callback as (Any?) -> Any?
            val content = ItemContent(selectedItems, selectedOccasion, onSelect, 0)
            // Branches 0 and 2 share this W.a_2 key and differ only in element type, the
            // ItemContent mode (0 here, 1 there) and the tags of the key and content type lambdas.
            scope.r(size, key, contentType, W.a_2(-632812321, content, true))
            return Unit
         }
         1 -> { // segmentation failed: hand back the source image uri
            (items as () -> Any?).invoke()
            // value must be a SnapAsset; its uri may be null and is forwarded as is.
            val uri: Uri? = (value as SnapAsset).uri
            (callback as (Any?) -> Any?).invoke(uri)
            return Unit
         }
         2 -> { // portrait LazyRow
            val scope = o1 as A.j
            val keyLambda = ItemLambda(22)
            val selectedPortraits = items as List<*>
            val size = selectedPortraits.size
            val key = KeyedItemLambda(28, keyLambda, selectedPortraits)
            val contentType = ItemContentType(selectedPortraits, 2)
            val selectedPortrait = value as Portrait
            val onSelect = callback as (Any?) -> Any?
            val content = ItemContent(selectedPortraits, selectedPortrait, onSelect, 1)
            scope.r(size, key, contentType, W.a_2(-632812321, content, true))
            return Unit
         }
         4 -> { // DisposableEffect: observe the lifecycle until disposed
            val onStart = items as () -> Any?
            val onStop = value as () -> Any?
            val observer = LifecycleCallbackObserver(1, onStart, onStop)
            // The state value is read once, when the effect starts, and must be an
            // androidx.lifecycle.x_2; a later change to the state does not move the observer to
            // another owner.
            val rememberLifecycleOwner: O.S0_2 = callback as O.b0_2
            (rememberLifecycleOwner.value as androidx.lifecycle.x_2).lifecycle.a(observer)
            // Only this branch returns something other than Unit: a DisposeLambda holding both the
            // observer and the state holder it was registered through.
            return DisposeLambda(6, observer, rememberLifecycleOwner)
         }
         6 -> { // grid items with sticky and bottom content
            val gridScope = o1 as B.i_2
            val keyLambda = PickerLambda(19)
            val selectionScopeState3 = items as List<*>
            val size = selectionScopeState3.size
            val key = GridKeyLambda(14, keyLambda, selectionScopeState3)
            val contentType = ItemContentType(selectionScopeState3, 11)
            val clickHandler = callback as GalleryClickHandler
            val context3 = value as Context
            val content = ItemContent(selectionScopeState3, context3, clickHandler, 3)
            gridScope.q(size, key, null, contentType, W.a_2(699646206, content, true))
            // The footer call passes null where branch 7 passes an explicit key, and ends with 5
            // instead of 4.
            B.i_2.p(gridScope, null, PickerLambda(20), GallerySingletons.footer, 5)
            return Unit
         }
         7 -> { // grid items with bottom space
            val gridScope = o1 as B.i_2
            val keyLambda = PickerLambda(22)
            val activity3 = items as List<*>
            val size = activity3.size
            val key = GridKeyLambda(15, keyLambda, activity3)
            val contentType = ItemContentType(activity3, 12)
            val selectionState = value as SelectionState
            val onSelect = callback as (Any?) -> Any?
            val content = ItemContent(activity3, onSelect, selectionState)
            gridScope.q(size, key, null, contentType, W.a_2(699646206, content, true))
            B.i_2.p(gridScope, "bottom_space", PickerLambda(23), WardrobeSingletons.bottomSpace, 4)
            return Unit
         }
         8 -> {
            val o1View = o1 as CropImageView
            val width = o1View.layoutParams.width
            val constraintsScope = items as z.v_2
            val maxWidth = S0.a_2.i(constraintsScope.b)
            val targetLayoutSize = constraintsScope.b
            // resize the crop view to the available space
            if (width != maxWidth || o1View.layoutParams.height != S0.a_2.h(targetLayoutSize)) {
               // Layout params are replaced only when the current width or height differs from the
               // values derived from constraintsScope.b, so repeated calls with the same
               // constraints skip requestLayout.
               val newWidth = S0.a_2.i(targetLayoutSize)
               val newHeight = S0.a_2.h(targetLayoutSize)
               o1View.layoutParams = ViewGroup.LayoutParams(newWidth, newHeight)
               o1View.requestLayout()
            }
            // The image is set only while the view has no imageUri: later changes to the uri state
            // are ignored here, and a null state value is simply checked again on the next call.
            if (o1View.imageUri == null) {
               val uriState: O.S0_2 = value as O.b0_2
               if ((uriState.value as Uri?) != null) {
                  Xb.c_2.a.b("uri: ${uriState.value as Uri?}")
                  o1View.setImageUriAsync(uriState.value as Uri?)
               }
            }

            val mState7: O.S0_2 = callback as O.b0_2
            val shape = (mState7.value as CropState).shape
            val overlay: CropOverlayView? = o1View.x
            // For fixed shapes the ratio pair is converted with toInt, so a ratio of (3, 2) sets 3
            // by 2, while fractional parts are dropped; overlay must be non-null or the !! throws.
            if (shape != CropShape.CropFree) {
               val aspectRatio7 = (mState7.value as CropState).shape.ratio
               val aspectX = (aspectRatio7.first as Number).toInt()
               val aspectY = (aspectRatio7.second as Number).toInt()
               overlay!!.setAspectRatioX(aspectX)
               overlay.setAspectRatioY(aspectY)
               overlay.setFixedAspectRatio(true)
            } else {
               // free crop: reset zoom and offsets, then recompute the crop window
               o1View.setFixedAspectRatio(false)
               o1View.d0 = 1f
               o1View.e0 = 0f
               o1View.f0 = 0f
               o1View.G = o1View.F
               o1View.H = false
               o1View.I = false
               o1View.a(o1View.width, o1View.height, false, false)
               overlay!!
               // The overlay is invalidated and its listener called with (false, true) only when
               // overlay.k0 is set; the listener is cast to CropImageView, so any other listener
               // type throws.
               if (overlay.k0) {
                  overlay.f()
                  overlay.invalidate()
                  val listener = overlay.D
                  if (listener != null) {
                     (listener as CropImageView).d(false, true)
                  }
               }
            }
            return Unit
         }
         9 -> {
            val billingPlan = o1 as BillingPlan
            val onPurchase = callback as (Any?) -> Any?
            val onDone = value as () -> Any?
            val block = PurchaseCoroutine(onPurchase, billingPlan, onDone, null)
            // items must be an Ea.c_2; it is passed to za.A_2.v together with a PurchaseCoroutine
            // holding onPurchase, the clicked plan and onDone.
            za.A_2.v(items as Ea.c_2, null, null, block, 3)
            return Unit
         }
         else -> { // graphicsLayer lambda for animation
            val s0 = o1 as h0.M_2
            val s1 = items as ParcelableSnapshotMutableFloatState
            // items feeds both f and g, so those two always receive the same value, while value
            // feeds k and callback feeds l.
            s0.f(s1.j())
            s0.g(s1.j())
            s0.k((value as ParcelableSnapshotMutableFloatState).j())
            s0.l((callback as ParcelableSnapshotMutableFloatState).j())
            return Unit
         }
      }
   }
}
