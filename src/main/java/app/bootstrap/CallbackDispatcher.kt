/*
 * A single Function1 that picks its behavior from the integer kind fixed at construction: kind
 * selects the branch, payload is the captured object that branch works on, and p1 is the call's
 * argument. Branches cover Koin startup, serial-descriptor building, element rendering for
 * toString, Compose list content and drawing, and paywall and settings callbacks. Every branch
 * casts payload to the type it expects, so a kind paired with the wrong payload fails with
 * ClassCastException when invoked. Branches that only act return Unit; the others return a
 * Boolean, String, disposer or effect result.
 */
package app.bootstrap

import android.net.Uri
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.media3.exoplayer.ExoPlayer
import app.ads.AdEventHandler
import app.common.ResumedCallbackJob
import app.config.configModule
import app.di.coreModule
import app.di.dataModule
import app.di.viewModelModule
import app.effects.EffectDisposer
import app.feature.featureModule
import app.telrevel.ui.CostumeItemContent
import app.telrevel.ui.CostumeListLambdas
import app.telrevel.ui.CostumeViewModel
import app.telrevel.ui.logEvent
import app.network.networkModule
import app.theme.ProgressTrackColor
import app.tryon.SourceItem
import app.tryon.TryOnState
import app.ui.common.RefreshUserLambda
import app.ui.common.UserViewModel
import com.canhub.cropper.CropImageActivity
import com.google.accompanist.systemuicontroller.SystemUiController
import com.calvoza.telrevel.TelreVelApp
import com.calvoza.telrevel.data.remote.config.model.StoreConfig
import com.calvoza.telrevel.data.remote.network.response.TraditionalCostume
import com.calvoza.telrevel.screen.premium.PremiumActivity
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import paywall.PremiumCloseCallback
import paywall.PremiumCloseJob
import paywall.PremiumUiState
import paywall.StatusBarEffectResult

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
class CallbackDispatcher(val payload: Any?, val kind: Int) : Function1<Any?, Any?> {
    /**
     * Any kind outside 0 through 22, negative ones included, falls to the else branch, which
     * treats payload as a RoundRect.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Binds the app as the Android context first, then registers the six modules in one call.
        0 -> {
            val koinApplication = p1 as KoinApplication
            val app = payload as TelreVelApp
            koinApplication.androidContext(app)
            koinApplication.modules(coreModule, dataModule, viewModelModule, featureModule, networkModule, configModule)
            Unit
        }
        // p1 is ignored; the captured callback always receives true.
        1 -> { (payload as Function1<Boolean, Unit>).invoke(true); Unit }
        // Describes a polymorphic value as two elements, a String "type" and a contextual "value"
        // whose name embeds the base class's simple name, e.g. base class Shape gives
        // "kotlinx.serialization.Polymorphic<Shape>".
        2 -> {
            val builder = p1 as ClassSerialDescriptorBuilder
            builder.element("type", String.serializer().descriptor)
            builder.element(
                "value",
                buildSerialDescriptor(
                    "kotlinx.serialization.Polymorphic<" + (payload as PolymorphicSerializer<*>).baseClass.simpleName + ">",
                    SerialKind.CONTEXTUAL
                )
            )
            builder.annotations = emptyList()
            Unit
        }
        3 -> { (payload as AdEventHandler).onEvent(p1 as r.n_2); Unit }
        4 -> { val builder = p1 as ClassSerialDescriptorBuilder; builder.annotations = (payload as Na.a0_2).b; Unit }
        // Element indices follow call order, so "first", "second" and "third" get indices 0, 1 and
        // 2, taking descriptors from a, b and c.
        5 -> {
            val builder = p1 as ClassSerialDescriptorBuilder
            val serializer = payload as Na.t0_2
            builder.element("first", serializer.a.descriptor)
            builder.element("second", serializer.b.descriptor)
            builder.element("third", serializer.c.descriptor)
            Unit
        }
        6 -> { ((payload as Z3.b_2).w as TryOnState).items.clear(); Unit }
        // Match predicate: true when p1 shares either the selected item's sourceType or its id, so
        // one matching field is enough.
        7 -> { val item = p1 as SourceItem; val selected = payload as SourceItem; item.sourceType == selected.sourceType || item.id == selected.id }
        // An element that is the collection itself, by reference, prints as "(this Collection)" so
        // a self-containing collection does not recurse endlessly; a null element prints "null".
        8 -> if (p1 === (payload as AbstractCollection<*>)) "(this Collection)" else p1.toString()
        // Key and value are checked separately, e.g. an entry whose value is the map itself prints
        // as "k=(this Map)".
        9 -> { val entry = p1 as Map.Entry<*, *>; val map = payload as AbstractMap<*, *>; StringBuilder().append(if (entry.key === map) "(this Map)" else entry.key.toString()).append('=').append(if (entry.value === map) "(this Map)" else entry.value.toString()).toString() }
        10 -> EffectDisposer(payload as ExoPlayer, 10)
        // The url may be null and is passed on unchanged.
        11 -> { val config = p1 as StoreConfig; val url = config.url; (payload as (String?) -> Unit).invoke(url); Unit }
        12 -> { (payload as j4.e_2).H = true; Unit }
        // Each call appends, so duplicates are kept in arrival order.
        13 -> { val text = p1 as String; (payload as ArrayList<String>).add(text); Unit }
        14 -> { val index = p1 as Int; (payload as T.l_2).d(index) }
        15 -> { val activity = payload as CropImageActivity; activity.B(); Unit }
        // Emits three items in order: two built from the same costume, differing only in the
        // second CostumeItemContent argument, then a shared last item that does not depend on the
        // costume.
        16 -> {
            val scope = p1 as LazyListScope
            val costume = payload as TraditionalCostume
            scope.item(content = composableLambdaInstance(-1064342279, true, CostumeItemContent(costume, 1)))
            scope.item(content = composableLambdaInstance(862009122, true, CostumeItemContent(costume, 2)))
            scope.item(content = CostumeListLambdas.lastItem)
            Unit
        }
        // update replaces the value with p1 whatever it held before.
        17 -> { val index = p1 as Int; val viewModel = payload as CostumeViewModel; viewModel.selectedIndex.update { index }; Unit }
        // Draws a full-size track, then a gradient bar whose width is d() read as a percentage,
        // e.g. 40 on a 300-wide canvas gives a 120-wide bar; a radius of half the height makes the
        // ends fully round.
        18 -> {
            val scope = p1 as DrawScope
            scope.drawRect(color = ProgressTrackColor, size = scope.size)
            val fraction = ((payload as u.c_2).d() as Number).toFloat() / 100.0f
            val progressWidth = scope.size.width * fraction
            val brush = Brush.horizontalGradient(listOf(Color(4283692777L), Color(4287337471L), Color(4290014975L)))
            val barSize = Size(progressWidth, scope.size.height)
            val radius = scope.size.height / 2
            scope.drawRoundRect(brush = brush, topLeft = Offset.Zero, size = barSize, cornerRadius = CornerRadius(radius, radius))
            Unit
        }
        19 -> { val uri = p1 as Uri; val text = uri.toString(); (payload as (String) -> Unit).invoke(text); Unit }
        // Acts only once the state is no longer visible; a visible state does nothing.
        20 -> {
            val state = p1 as PremiumUiState
            if (!state.isVisible) {
                val activity = payload as PremiumActivity
                // The extra defaults to false, so home opens only when the launching intent asked
                // for it.
                if (activity.intent.getBooleanExtra("should_open_home_screen_after_close", false)) {
                    activity.viewModel.homeNavigator.openHome()
                }
                val viewModel = activity.viewModel
                // Both launches return at once; the close job and the callback job run later in
                // their own scopes.
                viewModel.viewModelScope.launch(block = PremiumCloseJob(viewModel))
                val callback = PremiumCloseCallback(activity)
                activity.lifecycleScope.launch(block = ResumedCallbackJob(activity, callback))
            }
            Unit
        }
        21 -> {
            val systemUiController = payload as SystemUiController
            // darkIcons false asks for light status bar icons.
            systemUiController.setStatusBarColor(Color.f, darkIcons = false)
            StatusBarEffectResult()
        }
        22 -> {
            val enabled = p1 as Boolean
            val viewModel = payload as UserViewModel
            // launch does not wait, so the click event below can be logged before the refresh
            // finishes.
            viewModel.viewModelScope.launch(block = RefreshUserLambda(viewModel, enabled))
            logEvent("SETTING_CLICK_WATERMARK", mapOf("mode" to if (enabled) "watermark_on" else "watermark_off"))
            Unit
        }
        else -> {
            // Dims the whole canvas except the rounded cut-out
            val scope = p1 as DrawScope
            val overlay = Path()
            overlay.addRect(Rect(0.0f, 0.0f, scope.size.width, scope.size.height))
            val cutOut = Path()
            cutOut.addRoundRect(payload as RoundRect)
            // The difference is written back into overlay, leaving the full-canvas rectangle with
            // the round rect removed, so the fill below leaves the cut-out area untouched.
            overlay.op(overlay, cutOut, PathOperation.Difference)
            scope.drawPath(overlay, Color(3841982464L), 1.0f, Fill, null, BlendMode.SrcOver)
            Unit
        }
    }
}
