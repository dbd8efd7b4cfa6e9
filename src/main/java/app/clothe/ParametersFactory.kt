/*
 * Supplies a Koin ParametersHolder that carries the single string parameter; each flag branch
 * yields that one-element holder.
 */
package app.clothe

import org.koin.core.parameter.ParametersHolder

class ParametersFactory(private val parameter: String, private val flag: Int) : () -> ParametersHolder {
    override fun invoke() = when (flag) {
        0 -> ParametersHolder(mutableListOf<Any?>(parameter))
        else -> ParametersHolder(mutableListOf<Any?>(parameter))
    }
}
