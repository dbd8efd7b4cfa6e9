/*
 * Reshapes each value from an upstream flow into the form a downstream collector expects, with the
 * transformation picked by an integer selector fixed at construction. Each emit call casts the
 * incoming value to the type its branch assumes, then maps, filters, wraps or drops it before
 * forwarding. No state is kept between emissions.
 */
package app.repository

import Ca.i_2
import Ca.m_2
import Ca.o_2
import actions.SuspendAction
import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.model.toModel
import e3.F_2
import e3.G_2
import e3.y0_2
import app.editor2.ClotheListItem
import app.clothes.entity.ClotheEntity
import app.clothes.entity.OutfitWithClothes
import app.clothes.entity.PortraitEntity
import imagepicker.ProcessingPickImage
import kotlinx.coroutines.flow.FlowCollector
import listscreen.ListScreenState
import pagescreen.PageScreenState
import providers.ValueProvider
import z1.K_2
import z1.M_2
import z1.U_2
import z1.V_2
import z1.d_2

/**
 *  Collector that transforms each emission according to [selector] and forwards it to [downstream].
 */
class ModelMappingCollector(
    val downstream: FlowCollector<Any?>,
    val selector: Int
) : FlowCollector<Any?> {
    /**
     * A value of the wrong type for the selector throws ClassCastException; list casts are
     * unchecked, so a wrong element type fails only when an element is used.
     */
    override suspend fun emit(value: Any?) {
        when (selector) {
            0 -> {
                // Selectors 0 and 4 apply the same toModel conversion to ClotheEntity lists, as do
                // 1 and 2 to PortraitEntity lists.
                val items = (value as List<ClotheEntity>).map {
                    (it.toModel())
                }
                downstream.emit(items)
            }

            1 -> {
                val items = (value as List<PortraitEntity>).map { it.toModel() }
                downstream.emit(items)
            }

            2 -> {
                val items = (value as List<PortraitEntity>).map { it.toModel() }
                downstream.emit(items)
            }

            3 -> {
                val items = (value as List<OutfitWithClothes>).map { it.toModel() }
                downstream.emit(items)
            }

            4 -> {
                val items = (value as List<ClotheEntity>).map { it.toModel() }
                downstream.emit(items)
            }

            5 -> {
                // Only false passes; true is dropped, so downstream hears nothing until upstream
                // reports false.
                if ((value as Boolean) == false)
                    downstream.emit(value)
            }

            6 -> {
                val items = (value as List<Clothe>).map { ClotheListItem(it) }
                downstream.emit(items)
            }

            7 -> {
                // Negates instead of filtering, so every value is forwarded: true becomes false
                // and false becomes true.
                downstream.emit((value as Boolean) == false)
            }

            8 -> {
                // Rebuilds the value around its wrapped upstream flow
                val cached = value as G_2
                val upstream = cached.b.B as i_2
                val innerFlow = o_2(F_2(cached, null), upstream)
                // The rebuilt flow is emitted together with two fields of cached.a and a
                // ValueProvider built from cached and 2.
                val outerFlow = m_2(innerFlow, SuspendAction(cached, null, 1))
                val source = cached.a
                downstream.emit(
                    y0_2(outerFlow, source.b, source.c, ValueProvider(cached, 2))
                )
            }

            9 -> {
                val x = (value as Z9.m_2).x
                // A null x is skipped, so downstream receives only non-null values.
                if (x != null) {
                    downstream.emit(x)
                }
            }

            10 -> {
                if (value !is ProcessingPickImage) {
                    downstream.emit(value)
                }
            }

            11 -> {
                // The mirror of selector 5: only true passes.
                if (value as Boolean) {
                    downstream.emit(value)
                }
            }

            12 -> {
                value as List<*>
                downstream.emit(ListScreenState(value))
            }

            13 -> {
                value as List<Any>
                downstream.emit(PageScreenState(value))
            }

            14 -> {
                // Emits the element count, so a three-item list becomes 3 and an empty list
                // becomes 0.
                downstream.emit((value as List<*>).size)
            }

            15 -> {
                // Selectors 15 and 16 split the same list by isServerData: 15 keeps the entries
                // where it is false, and 16 keeps those where it is true.
                val availableItems = (value as List<Clothe>).filterNot { it.isServerData }
                downstream.emit(availableItems)
            }

            16 -> {
                val availableItems = (value as List<Clothe>).filter { it.isServerData }
                downstream.emit(availableItems)
            }

            else -> {
                // Any selector outside 0 to 16, including a negative one, lands here and needs a
                // U_2. An M_2 rethrows its b, a d_2 forwards its b, and K_2 or V_2 end in
                // IllegalStateException.
                value as U_2
                when (value) {
                    is M_2 -> throw value.b
                    is d_2 -> downstream.emit(value.b)
                    is K_2, is V_2 -> {
                        throw IllegalStateException(
                            "This is a bug in DataStore. Please file a bug at: " +
                                    "https://issuetracker.google.com/issues/new?component=907884&template=1466542"
                        )
                    }
                }
            }
        }
    }
}
