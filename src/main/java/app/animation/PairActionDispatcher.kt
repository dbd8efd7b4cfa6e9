/*
 * Two-argument counterpart of ActionDispatcher: the bound receiver and both arguments are cast
 * according to kind. Kind 0 forwards to the static D_2.g and returns its result. Every other kind
 * navigates a NavController to an occasion details route built from a String and a Boolean.
 */
package app.animation

import A0.D_2
import androidx.navigation.NavController
import kotlin.jvm.internal.FunctionReferenceImpl
import occasiondetails.OccasionDetailsRoute

/**
 * Function reference taking two arguments; [kind] selects the target it forwards to.
 */
class PairActionDispatcher(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val instance = this.receiver
        return when (this.kind) {
            0 ->
                D_2.g(
                    instance as D_2,
                    p1 as f0.a_2,
                    p2 as g0.d_2?
                )
            else -> {
                (instance as NavController).navigate(
                    OccasionDetailsRoute(
                        p1 as String,
                        p2 as Boolean
                    )
                )
                Unit
            }
        }
    }
}
