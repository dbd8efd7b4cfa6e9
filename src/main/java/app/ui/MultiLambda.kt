/*
 * Bundles several small callbacks into one Function1 whose invoke picks a body by caseId. Each
 * body casts arg0, receiver and extra to the types it expects, so a caller must build the instance
 * with captured values that match its case. Cases 0 to 12 return Unit, a Boolean (case 1) or a
 * newly built view (cases 7 and 12). Any other caseId runs a touch hit test against a shape with
 * rounded corners. A down event outside that shape dismisses the pending highlight held in extra.
 */
package app.ui

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import app.common.IndexedLambda
import app.editor2.ContentLambda
import app.editor2.FittingRoomViewModel
import app.editor2.GuideStep
import app.editor2.ItemContentLambda
import app.telrevel.ui.CostumeListState
import app.telrevel.ui.LambdaSwitch
import app.telrevel.ui.PaywallKt
import app.telrevel.ui.Placeholders
import app.clothe.ClotheViewModel
import app.clothe.ImportClotheFromOnlineStoreUiState
import app.imagepicker.ui.NavLambdas
import app.spotlight.PendingHighlight
import app.wardrobe.ItemLambda
import com.canhub.cropper.CropImageView
import com.calvoza.telrevel.data.model.Occasion
import pelneno.CropHandler
import pelneno.CropState

// Shared body of several small lambdas; caseId selects which one runs.
class MultiLambda(@JvmField val caseId: Int, @JvmField val receiver: Any?, @JvmField val extra: Any?) : Function1<Any?, Any?> {
    /**
     * A wrong runtime type in any of the three values throws ClassCastException at the cast,
     * before the case has any side effect.
     */
    override operator fun invoke(arg0: Any?): Any? = when (caseId) {
        // Runs the same whether the throwable is null or not; extra is only passed to
        // removeCallbacks on receiver's y.
        0 -> { arg0 as Throwable?; (receiver as Aa.f_2).y.removeCallbacks(extra as Aa.d_2); Unit }
        // A null threshold always gives true; otherwise the result is true only when area.c.j() is
        // strictly below it, so a value of 0.5 against a threshold of 0.5 gives false. That
        // Boolean is both passed along with area and returned.
        1 -> run { val area = arg0 as E9.b_2; val threshold = extra as Float?; val result = threshold == null || area.c.j() < threshold; Ya.d_2.B("HazeEffect", E9.i_2(area, result)); result }
        2 -> { arg0 as j0.d_2; (receiver as z0.F_2).b(); Ya.d_2.B("HazeSource", E9.k(extra as k0.b_2, 1)); Unit }
        // The argument to g comes from extra's x field; the throwable is only cast.
        3 -> { arg0 as Throwable?; val owner = (extra as Ha.b_2).x; (receiver as Ha.c_2).g(owner); Unit }
        // A false argument does nothing; the Uri reaches loadAsset as its string form.
        4 -> { if (arg0 as Boolean) (receiver as FittingRoomViewModel).loadAsset((extra as Uri).toString()); Unit }
        // The steps run in a fixed order: select the occasion, then show the GuideStep read from
        // extra at call time, then log the event.
        5 -> run { val toggle = arg0 as Occasion; val vm = receiver as FittingRoomViewModel; vm.selectOccasion(toggle); vm.showTooltip((extra as O.b0_2<*>).value as GuideStep); PaywallKt.logEvent("EDITOR_CLOTHES_CLICK_OCCASION"); Unit }
        // The first call reads receiver and the next two read extra; each value goes through
        // Number, so any numeric type becomes a Float.
        6 -> run { val sc = arg0 as h0.M_2; sc.b(((receiver as u.r0_2).F.value as Number).toFloat()); val s = extra as u.r0_2; sc.f((s.F.value as Number).toFloat()); sc.g((s.F.value as Number).toFloat()); Unit }
        // Throws NullPointerException("rootView") when inflate returns null, and the cast fails
        // unless the root is a PlayerView. The view fills its parent's width (-1) and wraps its
        // height (-2). Its controller neither auto-shows nor hides on touch and times out after
        // 100000 ms.
        7 -> run { arg0 as Context; val root = LayoutInflater.from(receiver as Context).inflate(2131558430, null, false) ?: throw NullPointerException("rootView"); (root as PlayerView).apply { resizeMode = 1; useController = true; layoutParams = FrameLayout.LayoutParams(-1, -2); player = extra as ExoPlayer; controllerHideOnTouch = false; controllerAutoShow = false; controllerShowTimeoutMs = 100000; i(h()) } }
        // The Float is ignored; receiver runs only while extra's Boolean is false.
        8 -> run { arg0 as Float; if (!((extra as O.b0_2<*>).value as Boolean)) (receiver as Function0<*>).invoke(); Unit }
        // items.size and the key, content and item lambdas all use the same list, so the indices
        // they receive stay in range for that list.
        9 -> run { val scope = arg0 as B.i_2; val items = ((receiver as O.b0_2<*>).value as CostumeListState).costumes; val keyLambda = NavLambdas(24); scope.q(items.size, IndexedLambda(17, keyLambda, items), null, ContentLambda(items, 14), W.a_2(699646206, ItemLambda(items, extra as O.b0_2<*>, 2), true)); B.i_2.p(scope, null, NavLambdas(25), Placeholders.footerContent, 5); Unit }
        // The stores list is read once from state.value; the item lambda still receives state
        // itself as well as the view model.
        10 -> run { val scope = arg0 as A.j; val state = receiver as O.b0_2<*>; val stores = (state.value as ImportClotheFromOnlineStoreUiState).stores; val keyLambda = LambdaSwitch(4); scope.r(stores.size, IndexedLambda(19, keyLambda, stores), ContentLambda(stores, 16), W.a_2(-632812321, ItemContentLambda(stores, extra as ClotheViewModel, state, 5), true)); Unit }
        11 -> run { val scope = arg0 as A.j; val state = receiver as O.b0_2<*>; val items = (state.value as CropState).items; val keyLambda = LambdaSwitch(6); scope.r(items.size, IndexedLambda(20, keyLambda, items), ContentLambda(items, 17), W.a_2(-632812321, ItemContentLambda(items, extra as CropHandler, state, 6), true)); Unit }
        // Returns the new view and also writes it into extra's value, so anyone holding extra can
        // reach the view. Its width and height both come from bounds.b.
        12 -> run { val ctx = arg0 as Context; CropImageView(ctx, null).apply { val bounds = receiver as z.v_2; layoutParams = ViewGroup.LayoutParams(S0.a_2.i(bounds.b), S0.a_2.h(bounds.b)); @Suppress("UNCHECKED_CAST") (extra as O.b0_2<Any?>).value = this } }
        else -> {
            // Reached for every caseId outside 0 to 12.
            val event = arg0 as MotionEvent
            val handled: Boolean
            // Only ACTION_DOWN (0) is hit-tested.
            if (event.action == 0) {
                val point = r7.u0_2.a(event.x, event.y)
                val rect = receiver as g0.e_2
                val left = rect.a
                val top = rect.b
                val right = rect.c
                val bottom = rect.d
                // Inside means within the bounds and, next to a corner, within that corner's radius ellipse.
                val inside = run hit@{
                    // Left and top are inclusive, while right and bottom are exclusive, so a point
                    // at x == right counts as outside.
                    if (g0.c_2.e(point) < left || g0.c_2.e(point) >= right || g0.c_2.f(point) < top || g0.c_2.f(point) >= bottom) {
                        return@hit false
                    }
                    // Computed on the first down only; later events reuse rect.i.
                    var scaled = rect.i
                    if (scaled == null) {
                        // Radii shrunk so that adjacent corners never overlap; cached on the rect.
                        val bottomLeft = rect.h
                        val topLeft = rect.e
                        val topRight = rect.f
                        val bottomRight = rect.g
                        // The scale starts at 1.0 and each of the four calls takes the previous
                        // value, so the result allows for all four corner pairs.
                        var scale = g0.e_2.c(1.0f, g0.a_2.c(bottomLeft), g0.a_2.c(topLeft), rect.a())
                        scale = g0.e_2.c(scale, g0.a_2.b(topLeft), g0.a_2.b(topRight), rect.b())
                        scale = g0.e_2.c(scale, g0.a_2.c(topRight), g0.a_2.c(bottomRight), rect.a())
                        scale = g0.e_2.c(scale, g0.a_2.b(bottomRight), g0.a_2.b(bottomLeft), rect.b())
                        scaled = g0.e_2(
                            left * scale, top * scale, right * scale, bottom * scale,
                            PaywallKt.a(g0.a_2.b(topLeft) * scale, g0.a_2.c(topLeft) * scale),
                            PaywallKt.a(g0.a_2.b(topRight) * scale, g0.a_2.c(topRight) * scale),
                            PaywallKt.a(g0.a_2.b(bottomRight) * scale, g0.a_2.c(bottomRight) * scale),
                            PaywallKt.a(g0.a_2.b(bottomLeft) * scale, g0.a_2.c(bottomLeft) * scale)
                        )
                        rect.i = scaled
                    }
                    val dx: Float
                    val dy: Float
                    val radiusX: Float
                    val radiusY: Float
                    // Corners are checked top-left, top-right, bottom-right, then bottom-left; the
                    // first corner box that holds the point decides. The scaled radii are used
                    // with the unscaled edges.
                    val topLeftRadius = scaled.e
                    if (g0.c_2.e(point) < g0.a_2.b(topLeftRadius) + left && g0.c_2.f(point) < g0.a_2.c(topLeftRadius) + top) {
                        // The offsets are measured from the ellipse centre, which sits one radius
                        // in from each edge.
                        dx = g0.c_2.e(point) - left - g0.a_2.b(topLeftRadius)
                        dy = g0.c_2.f(point) - top - g0.a_2.c(topLeftRadius)
                        radiusX = g0.a_2.b(topLeftRadius)
                        radiusY = g0.a_2.c(topLeftRadius)
                    } else {
                        val topRightRadius = scaled.f
                        if (g0.c_2.e(point) > right - g0.a_2.b(topRightRadius) && g0.c_2.f(point) < g0.a_2.c(topRightRadius) + top) {
                            dx = g0.c_2.e(point) - right + g0.a_2.b(topRightRadius)
                            dy = g0.c_2.f(point) - top - g0.a_2.c(topRightRadius)
                            radiusX = g0.a_2.b(topRightRadius)
                            radiusY = g0.a_2.c(topRightRadius)
                        } else {
                            val bottomRightRadius = scaled.g
                            if (g0.c_2.e(point) > right - g0.a_2.b(bottomRightRadius) && g0.c_2.f(point) > bottom - g0.a_2.c(bottomRightRadius)) {
                                dx = g0.c_2.e(point) - right + g0.a_2.b(bottomRightRadius)
                                dy = g0.c_2.f(point) - bottom + g0.a_2.c(bottomRightRadius)
                                radiusX = g0.a_2.b(bottomRightRadius)
                                radiusY = g0.a_2.c(bottomRightRadius)
                            } else {
                                val bottomLeftRadius = scaled.h
                                if (!(g0.c_2.e(point) < g0.a_2.b(bottomLeftRadius) + left) || !(g0.c_2.f(point) > bottom - g0.a_2.c(bottomLeftRadius))) {
                                    // The point lies in no corner box and already passed the
                                    // bounds check, so it is inside.
                                    return@hit true
                                }
                                dx = g0.c_2.e(point) - left - g0.a_2.b(bottomLeftRadius)
                                dy = g0.c_2.f(point) - bottom + g0.a_2.c(bottomLeftRadius)
                                radiusX = g0.a_2.b(bottomLeftRadius)
                                radiusY = g0.a_2.c(bottomLeftRadius)
                            }
                        }
                    }
                    // A corner is chosen only when both of its radii are positive, because the
                    // bounds check already keeps the point inside, so these divisions never divide
                    // by zero.
                    val normalizedX = dx / radiusX
                    val normalizedY = dy / radiusY
                    // Example: a top-left radius of 10×10 with left = top = 0. The point (2,2)
                    // gives -0.8 and -0.8, so 1.28 > 1 and it is outside the rounded corner. The
                    // point (5,5) gives 0.5 ≤ 1, so it is inside.
                    normalizedY * normalizedY + normalizedX * normalizedX <= 1.0f
                }
                // True only for a down outside the shape, and the highlight is dismissed first. A
                // down inside returns false.
                handled = !inside
                if (!inside) (extra as PendingHighlight).dismiss()
            } else {
                // Moves, ups and other actions neither dismiss nor report handled.
                handled = false
            }
            handled
        }
    }
}// ===== app.ui.MultiLambda =====
