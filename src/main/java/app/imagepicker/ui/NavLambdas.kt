package app.imagepicker.ui

import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.model.Outfit
import com.calvoza.telrevel.data.model.Portrait
import com.calvoza.telrevel.data.remote.config.model.StoreConfig
import com.calvoza.telrevel.data.remote.network.response.TraditionalCostume

/**
 * Runs one of several small bodies chosen by caseIndex, so many call sites share this one class.
 * Each branch casts value to the type it expects, and a mismatched argument throws
 * ClassCastException.
 */
class NavLambdas(val caseIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        val _unit = Unit
        // Any caseIndex not listed here, including a negative one, reaches the else branch and
        // must receive a Clothe.
        return when (caseIndex) {
            // NavHost transitions, slide direction 4 and 5
            0 -> { t.m_2.h(value as t.m_2, 4) }
            1 -> { t.m_2.i(value as t.m_2, 4) }
            2 -> { t.m_2.h(value as t.m_2, 5) }
            3 -> { t.m_2.i(value as t.m_2, 5) }
            4 -> {
                // Type of the "id" navigation argument
                val builder = value as b3.j
                val type: b3.N_2 = b3.S_2.e
                builder.a.c = type
                _unit
            }
            5 -> {
                val entry = value as fb.f_2
                val staticValue: eb.x_2 = fb.e_2.B
                com.facebook.e_2.d(entry.a)
            }
            6 -> {
                value as fb.f_2
                // Every entry is accepted. The cast still fails on any other type, including null.
                true
            }
            // This is a nullable cast, so null passes through and is returned as is.
            7 -> { value as g4.h_2? }
            8 -> {
                (value as b3.W_2).a = true
                _unit
            }
            9 -> {
                value as x0.Q_2?
                _unit
            }
            // The id and url cases map an item to a single value. Several indices (10, 11, 15, 17,
            // 28) return the same Clothe id.
            10 -> { (value as Clothe).id }
            11 -> { (value as Clothe).id }
            12 -> { (value as Outfit).id }
            13 -> { (value as Portrait).id }
            14 -> { (value as StoreConfig).url }
            15 -> { (value as Clothe).id }
            16 -> {
                value as B.w_2
                B.b_2(Ya.l_2.d(3))
            }
            17 -> { (value as Clothe).id }
            18 -> {
                value as B.w_2
                B.b_2(Ya.l_2.d(3))
            }
            19 -> { (value as Portrait).id }
            20 -> {
                value as B.w_2
                B.b_2(Ya.l_2.d(3))
            }
            21 -> {
                val layerScope = value as h0.M_2
                // The order is d(1) first, then b(0.99f), both on the same layer scope.
                layerScope.d(1)

                layerScope.b(0.99f)

                _unit
            }
            22 -> { (value as Outfit).id }
            23 -> {
                value as B.w_2
                B.b_2(Ya.l_2.d(2))
            }
            24 -> { (value as TraditionalCostume).id }
            25 -> {
                value as B.w_2
                B.b_2(Ya.l_2.d(2))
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
                value as Clothe
                _unit
            }
        }
    }
}
