/*
 * Filters clothes by source type into the sorter's filteredClothes, then launches ClothesUpdateJob
 * on the scope from a0_2.j(sorter). Unlike the await jobs, n has no label or suspension point and
 * runs straight through.
 */
package app.clothes

import Z9.D_2
import androidx.lifecycle.a0_2
import app.editor2.ClotheEntry
import com.calvoza.telrevel.data.model.SourceType

class FilterClothesJob(
    @JvmField val viewModel: ClotheSorter,
    @JvmField val clothes: List<ClotheEntry>,
    @JvmField val sourceType: SourceType?,
    continuation: da.e_2?,
) : fa.i_2(2, continuation), oa.e_2 {

    override fun h(completion: da.e_2, value: Any?): da.e_2 {
        val entries = clothes
        val type = sourceType
        return FilterClothesJob(viewModel, entries, type, completion)
    }

    override fun m(value: Any?, completion: Any?): Any? {
        val scope = value as za.y_2
        val job = h(completion as da.e_2, scope) as FilterClothesJob
        val unit = D_2.a
        job.n(unit)
        // m discards n's result and returns the same Unit value.
        return unit
    }

    override fun n(result: Any?): Any? {
        com.facebook.internal.y_2.b0(result)
        val sorter = viewModel
        // Keep only clothes of the given source type, or all of them when it is null.
        val filtered = ArrayList<Any?>()
        for (entry in clothes) {
            val type = sourceType
            if (type != null && type != entry.sourceType) {
                continue
            }
            filtered.add(entry)
        }
        // filteredClothes is replaced with a new list. For example, type X over entries X, Y, X
        // gives two entries, and an empty input gives an empty list.
        sorter.filteredClothes = filtered
        za.A_2.v(a0_2.j(sorter), null, null, ClothesUpdateJob(sorter, null), 3)
        return D_2.a
    }
}
