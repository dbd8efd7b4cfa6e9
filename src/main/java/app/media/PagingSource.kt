package app.media

import androidx.paging.PagingState
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PagingSource(
    val onFetch: MediaQuery,
) : androidx.paging.PagingSource<Int, SnapAsset>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, SnapAsset> {
        // A null key means offset 0. The key is a row offset: where a refresh or append starts,
        // and where a prepend ends.
        val offset = params.key ?: 0
        val start = if (params is LoadParams.Prepend) maxOf(0, offset - params.loadSize) else offset
        val count = if (params is LoadParams.Prepend) offset - start else params.loadSize
        val items = withContext(Dispatchers.IO) {
            onFetch(count, start)
        }
        // Offset 0 has no previous key, and an empty result ends paging forward.
        return LoadResult.Page(
            items,
            if (start > 0) start else null,
            if (items.isNotEmpty()) start + items.size else null,
            Int.MIN_VALUE,
            Int.MIN_VALUE,
        )
    }

    // A refresh starts again from the first page.
    override fun getRefreshKey(state: PagingState<Int, SnapAsset>): Int? = null
}
