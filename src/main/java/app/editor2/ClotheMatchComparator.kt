/*
 * Orders items so those matching target sort first. kind 0 or 1 compares a ClotheEntry's id
 * exactly, kind 2 or 3 compares a ClotheEntry's national ignoring case, and any other kind casts
 * both items to Clothe and compares national.
 */
package app.editor2

import com.calvoza.telrevel.data.model.Clothe
import app.util.orFalse

class ClotheMatchComparator(
    val target: String,
    val kind: Int,
) : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int = when (kind) {
        0, 1 -> {
            val bMatch = (b as ClotheEntry).id == target
            val aMatch = (a as ClotheEntry).id == target
            // Booleans order false before true, so a matching a and a non-matching b gives
            // compareValues(false, true), a negative result, and a sorts first.
            compareValues(bMatch, aMatch)
        }
        2, 3 -> {
            val bMatch = (b as ClotheEntry).national?.equals(target, ignoreCase = true).orFalse()
            val aMatch = (a as ClotheEntry).national?.equals(target, ignoreCase = true).orFalse()
            compareValues(bMatch, aMatch)
        }
        else -> {
            val bMatch = (b as Clothe).national?.equals(target, ignoreCase = true).orFalse()
            val aMatch = (a as Clothe).national?.equals(target, ignoreCase = true).orFalse()
            compareValues(bMatch, aMatch)
        }
    }
}
