package app.media

import O.S_2
import e3.J0_2
import e3.K0_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PagingSource(
    val onFetch: MediaQuery,
) {
    val tracker: S_2 = S_2(5, 0.toByte())

    suspend operator fun invoke(params: J0_2<Int>): K0_2<Int, SnapAsset> {
        // A null key means page 0. The offset is page * params.a, so page 3 with a = 20 starts at
        // 60.
        val page = params.a() ?: 0
        val items = withContext(Dispatchers.IO) {
            onFetch(params.a, page * params.a)
        }
        // Page 0 has no previous key, and an empty result ends paging forward.
        return K0_2(
            items,
            if (page > 0) page - 1 else null,
            if (items.isNotEmpty()) page + 1 else null,
            Int.MIN_VALUE,
            Int.MIN_VALUE,
        )
    }
}
