/*
 * Base type for color spaces identified by name, model and id. Construction rejects an empty name
 * or an out-of-range id. Equality and hashing use all three fields, and subclasses provide
 * packing, conversion, component ranges and luminance.
 */
package colorspace

import app.util.Util

abstract class ColorSpace(
    val name: String,
    val model: Long,
    val id: Int,
) {
    init {
        if (name.isEmpty() || name.length < 1) {
            throw IllegalArgumentException(
                "The name of a color space cannot be null and " + "must contain at least 1 character",
            )
        }
        // The valid range is −1 to 63 inclusive, so 64 or −2 throws.
        if (id < -1 || id > 63) {
            throw IllegalArgumentException("The id must be between -1 and 63")
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Equality requires the same runtime class, so two different subclasses with identical
        // fields are unequal.
        if (other == null || javaClass != other.javaClass) return false

        val that = other as ColorSpace
        if (id != that.id) return false

        if (name != that.name) return false

        return model == that.model
    }

    override fun hashCode(): Int {
        val result = name.hashCode() * 31
        return Util.hashLong(result, 31, model) + id
    }

    final override fun toString(): String = "$name (id=$id, model=$model)"

    abstract fun transform(
        r: Float,
        g: Float,
        b: Float,
        a: Float,
        colorSpace: ColorSpace,
    ): Long

    abstract fun packRgb(
        r: Float,
        g: Float,
        b: Float,
    ): Long

    abstract fun getMinValue(component: Int): Float

    abstract fun getMaxValue(component: Int): Float

    open fun isWideGamut(): Boolean = false

    abstract fun getLuminance(
        r: Float,
        g: Float,
        b: Float,
    ): Float
}
