/*
 * Pairs a Coil width and height Dimension; DEFAULT leaves both Undefined.
 */
package app.geometry

import coil.size.Dimension

data class Size2(val width: Dimension, val height: Dimension) {
    override fun toString(): String = "Size(width=$width, height=$height)"

    companion object {
        val DEFAULT = Size2(Dimension.Undefined, Dimension.Undefined)
    }
}
