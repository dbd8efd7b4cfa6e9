/*
 * Gathers many one-argument function bodies behind a single invoke that switches on id, with
 * explicit cases 0 through 19 and a default for any other id. Each case casts the argument to the
 * type it needs, so a value of another type throws ClassCastException. Some cases return a value
 * taken from the argument, some return Unit after calling into it, and some filter it by type.
 */
package app.telrevel.ui

import app.telrevel.loading.LoadingSingletons
import app.telrevel.navigation.StartRoute
import app.telrevel.options.OptionItem
import app.telrevel.screen.ScreenState
import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.remote.config.model.StoreConfig

// Several small lambdas merged into one class; [id] selects the body.
class LambdaSwitch(val id: Int) : (Any?) -> Any? {

    /**
     * This constructor always builds the id 5 case.
     */
    constructor(
        scope: za.y_2,
        screenState: ScreenState,
        firstState: O.b0_2,
        secondState: O.b0_2
    ) : this(5)

    override fun invoke(o: Any?): Any? {
        return when (id) {
            // Returns Unit once the argument casts to Clothe; nothing else is read from it.
            0 -> {
                o as Clothe
                Unit
            }

            // Cases 1, 2, 3 and 17 run identical bodies.
            1 -> {
                val layer = o as h0.M_2
                layer.d(1)
                layer.b(0.99f)
                Unit
            }

            2 -> {
                val layer = o as h0.M_2
                layer.d(1)
                layer.b(0.99f)
                Unit
            }

            3 -> {
                val layer = o as h0.M_2
                layer.d(1)
                layer.b(0.99f)
                Unit
            }

            // Cases 4, 6 and 11 map the argument to one of its fields: a StoreConfig to its name,
            // an OptionItem to its key and a Clothe to its id.
            4 -> {
                val config = o as StoreConfig
                config.name
            }

            // No value is accepted: null fails with NullPointerException, anything else with ClassCastException
            5 -> o as Nothing

            6 -> {
                val option = o as OptionItem
                option.key
            }

            7 -> {
                val transition = o as t.m_2
                t.m_2.h(transition, 4)
            }

            8 -> {
                val transition = o as t.m_2
                t.m_2.i(transition, 4)
            }

            9 -> {
                val transition = o as t.m_2
                t.m_2.h(transition, 5)
            }

            10 -> {
                val transition = o as t.m_2
                t.m_2.i(transition, 5)
            }

            11 -> {
                val clothe = o as Clothe
                clothe.id
            }

            12 -> {
                o as B.w_2
                val span = Ya.l_2.d(2)
                B.b_2(span)
            }

            13 -> {
                val options = o as b3.L_2
                // The second argument is a new LambdaSwitch with id 14, whose body sets a to true
                // on the object it receives.
                options.a(StartRoute, LambdaSwitch(14))
                Unit
            }

            14 -> {
                val popUpTo = o as b3.W_2
                popUpTo.a = true
                Unit
            }

            15 -> {
                val scope = o as A.j
                A.j.s(scope, 500, null, LoadingSingletons.item, 6)
                Unit
            }

            // Returns true only for null; no cast is made, so any non-null value gives false.
            16 -> o == null

            17 -> {
                val layer = o as h0.M_2
                layer.d(1)
                layer.b(0.99f)
                Unit
            }

            18 -> {
                val semantics = o as F0.j
                F0.u_2.d(semantics, 0)
                Unit
            }

            // Case 19 and the default accept null or a da.h_2, and return it only when it is also
            // a za.u_2 or a za.V_2 respectively; otherwise they return null.
            19 -> {
                val element = o as da.h_2?
                if (element is za.u_2) element else null
            }

            else -> {
                val element = o as da.h_2?
                if (element is za.V_2) element else null
            }
        }
    }
}
