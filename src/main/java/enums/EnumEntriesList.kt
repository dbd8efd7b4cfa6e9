/*
 * Read-only List over an enum's constants that answers membership and index queries by ordinal
 * instead of scanning. Serialization replaces it with EnumEntriesSerialized.
 */
package enums

import ga.a_2
import java.io.Serializable
import kotlin.collections.AbstractList

internal class EnumEntriesList<T : Enum<T>>(private val entries: Array<out T>) : AbstractList<T>(),
    Serializable, a_2<T> {
    override val size: Int
        get() = entries.size

    override fun contains(element: T): Boolean {
        // Example: with three entries, an element of ordinal 5 gets null and the result is false.
        return entries.getOrNull(element.ordinal) == element
    }

    override fun get(index: Int): T {
        val length = entries.size
        if (index < 0 || index >= length) {
            throw IndexOutOfBoundsException("index: $index, size: $length")
        }
        return entries[index]
    }

    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        return if (entries.getOrNull(ordinal) == element) {
            ordinal
        } else -1
    }

    /**
     * Same as indexOf, because only the slot at the element's ordinal is ever checked.
     */
    override fun lastIndexOf(element: T): Int {
        return indexOf(element)
    }

    // Serialized through a proxy that keeps only the enum class
    private fun writeReplace(): Any {
        return EnumEntriesSerialized(entries)
    }
}
