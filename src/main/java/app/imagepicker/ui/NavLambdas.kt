/*
 * Packs many small one-argument callbacks into one class. caseIndex picks the case, and invoke
 * casts its Any? argument to the type that case expects, so pairing an index with the wrong
 * argument type throws ClassCastException. A case either returns a value, such as a slide
 * transition, an item id, a store URL or a grid span, or it sets a property on a builder or layer
 * scope and returns Unit.
 */
package app.imagepicker.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import androidx.navigation.PopUpToBuilder
import coil.compose.AsyncImagePainter

import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.model.Outfit
import com.calvoza.telrevel.data.model.Portrait
import com.calvoza.telrevel.data.remote.config.model.StoreConfig
import com.calvoza.telrevel.data.remote.network.response.TraditionalCostume

class NavLambdas(val caseIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        val _unit = Unit
        return when (caseIndex) {
            // NavHost transitions, slide direction 4 and 5
            0 -> { (value as AnimatedContentTransitionScope<*>).slideIntoContainer(SlideDirection.Start) }
            1 -> { (value as AnimatedContentTransitionScope<*>).slideOutOfContainer(SlideDirection.Start) }
            2 -> { (value as AnimatedContentTransitionScope<*>).slideIntoContainer(SlideDirection.End) }
            3 -> { (value as AnimatedContentTransitionScope<*>).slideOutOfContainer(SlideDirection.End) }
            4 -> {
                // Type of the "id" navigation argument
                val builder = value as NavArgumentBuilder
                // AppNavGraph passes NavLambdas(4) with the detail route's "id" argument, so a
                // route such as "detail?id=42" yields a Long id.
                val type: NavType<*> = NavType.LongType
                builder.type = type
                _unit
            }
            // Cases 5 and 6 (okio internals) are in NavLambdas.unbuilt.kt.
            // This is a nullable cast, so null passes through and is returned as is.
            7 -> { value as AsyncImagePainter.State? }
            8 -> {
                (value as PopUpToBuilder).inclusive = true
                _unit
            }
            9 -> {
                value as LayoutCoordinates?
                _unit
            }
            // Cases 10, 11, 15, 17 and 28 all return a Clothe's id.
            10 -> { (value as Clothe).id }
            11 -> { (value as Clothe).id }
            12 -> { (value as Outfit).id }
            13 -> { (value as Portrait).id }
            14 -> { (value as StoreConfig).url }
            15 -> { (value as Clothe).id }
            16 -> {
                value as LazyGridItemSpanScope
                // The item spans 3 grid columns. Cases 18 and 20 do the same, while cases 23 and
                // 25 span 2.
                GridItemSpan(3)
            }
            17 -> { (value as Clothe).id }
            18 -> {
                value as LazyGridItemSpanScope
                GridItemSpan(3)
            }
            19 -> { (value as Portrait).id }
            20 -> {
                value as LazyGridItemSpanScope
                GridItemSpan(3)
            }
            21 -> {
                // Offscreen makes the layer always draw into an offscreen buffer before it is
                // composited, and an alpha of 0.99f leaves the content nearly opaque.
                val layerScope = value as GraphicsLayerScope
                // The order is compositingStrategy first, then alpha, both on the same layer scope.
                layerScope.compositingStrategy = CompositingStrategy.Offscreen

                layerScope.alpha = 0.99f

                _unit
            }
            22 -> { (value as Outfit).id }
            23 -> {
                value as LazyGridItemSpanScope
                GridItemSpan(2)
            }
            24 -> { (value as TraditionalCostume).id }
            25 -> {
                value as LazyGridItemSpanScope
                GridItemSpan(2)
            }
            26 -> {
                value as Clothe
                _unit
            }
            27 -> {
                value as Clothe
                _unit
            }
            28 -> { (value as Clothe).id }
            else -> {
                // Any unmatched index ends here, so its argument must be a Clothe or the cast
                // throws.
                value as Clothe
                _unit
            }
        }
    }
}
