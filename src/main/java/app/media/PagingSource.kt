package app.media

import androidx.paging.PagingState
import androidx.paging.PagingSource.LoadParams as J0_2
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingSource.LoadResult.Page as K0_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PagingSource(
    val onFetch: MediaQuery,
) : androidx.paging.PagingSource<Int, SnapAsset>() {

    override suspend fun load(params: J0_2<Int>): LoadResult<Int, SnapAsset> {
        // A null key means page 0. The offset is page * params.a, so page 3 with a = 20 starts at
        // 60.
        val page = params.key ?: 0
        val items = withContext(Dispatchers.IO) {
            onFetch(params.loadSize, page * params.loadSize)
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

    // A refresh starts again from the first page.
    override fun getRefreshKey(state: PagingState<Int, SnapAsset>): Int? = null
}
