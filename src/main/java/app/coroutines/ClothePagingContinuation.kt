/*
 * Supplies the lambda bodies that several view models and a paging fetcher pass to flow operators.
 * Each lambda takes upstream values, casts or transforms them, and then emits a value or switches
 * to another flow. The combine-style emitters receive an Array<Any?> whose positions must match
 * the order in which the upstream flows are combined, or their casts fail. buildYourClotheState
 * does the wardrobe arithmetic, and generationReducer picks the refresh key that each new paging
 * generation starts from. Occasion clothes come from one of two SQL queries, chosen by the
 * server-data flag.
 */
package app.coroutines

import android.os.Build
import android.util.Log
import app.clothe.dao.ClotheQueryCallable
import app.clothe.flow.MappedClotheFlow
import app.feed.FeedViewModel
import app.telrevel.ui.ClotheSelectionViewModel
import app.telrevel.ui.FilterResult
import app.telrevel.ui.WardrobeViewModel
import app.telrevel.ui.YourClotheUiState
import app.telrevel.ui.YourClotheUiStateBuilder
import app.occasion.OccasionViewModel
import app.paging.FeedQuery
import app.paging.IntKeyPagingSource
import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.model.Filter
import com.calvoza.telrevel.data.model.Occasion
import com.calvoza.telrevel.data.model.SourceType
import Ca.P_2
import Ca.c0_2
import Ca.i_2
import e3.G_2
import e3.M_2
import e3.N0_2
import e3.O_2
import e3.T_2
import e3.o0_2
import e3.x0_2
import e3.y0_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/** Emits the result of [transform] for every upstream value. */
fun <T, R> transformingEmitter(transform: suspend (T) -> R): suspend FlowCollector<R>.(T) -> Unit =
    { value -> emit(transform(value)) }

/** Emits the result of [transform] applied to the first two combined values. */
@Suppress("UNCHECKED_CAST")
fun <T1, T2, R> pairCombiningEmitter(transform: suspend (T1, T2) -> R): suspend FlowCollector<R>.(Array<Any?>) -> Unit =
    { values -> emit(transform(values[0] as T1, values[1] as T2)) }

/** Combines clothes, filter, filter result and source type into the wardrobe UI state. */
@Suppress("UNCHECKED_CAST")
fun WardrobeViewModel.yourClotheStateEmitter(): suspend FlowCollector<YourClotheUiState>.(Array<Any?>) -> Unit =
    { values ->
        emit(
            buildYourClotheState(
                stateBuilder,
                values[0] as List<Clothe>,
                values[1] as Filter,
                values[2] as FilterResult,
                values[3] as SourceType?
            )
        )
    }

/**
 * Counts are taken across all occasions before the source-type narrowing, so the per-type counts
 * stay the same whichever type is selected.
 */
fun buildYourClotheState(
    builder: YourClotheUiStateBuilder,
    clothes: List<Clothe>,
    filter: Filter,
    filterResult: FilterResult,
    sourceType: SourceType?
): YourClotheUiState {
    // The grouped result drives every figure below, so filter and filterResult affect the counts
    // as well as the lists.
    val allOccasions = builder.groupByOccasion(clothes, filter, filterResult)
    // This sums each occasion's own count, not the list sizes, so it is the grouped total before
    // the source-type filter and the ten-item cap.
    val allCount = allOccasions.sumOf { it.count }

    // A clothe listed under two occasions appears twice here and is counted twice below.
    val allItems = allOccasions.map { it.clothes }.flatten()
    // For example, lists [TOP, TOP, BOTTOM] and [FULL_SET, TOP] give tops 3, bottoms 1 and full
    // sets 1, and other source types fall into no count.
    val topsCount = allItems.count { it.sourceType == SourceType.TOP }
    val bottomsCount = allItems.count { it.sourceType == SourceType.BOTTOM }
    val fullSetCount = allItems.count { it.sourceType == SourceType.FULL_SET }

    // Filter by selected source type and keep at most 10 clothes per occasion
    val filteredOccasions = if (sourceType != null) {
        // With a type selected, count is reset to the number of matches before the cap, so an
        // occasion with 14 matching tops reports 14 but holds 10.
        allOccasions.map { occ ->
            val filtered = occ.clothes.filter { it.sourceType == sourceType }
            occ.copy(count = filtered.size, clothes = filtered.take(10))
        }.filter { it.clothes.isNotEmpty() }
    } else {
        // Without a selection, the count from groupByOccasion is kept while the list is capped,
        // and both branches drop occasions left with no clothes.
        allOccasions.map { occ ->
            occ.copy(clothes = occ.clothes.take(10))
        }.filter { it.clothes.isNotEmpty() }
    }

    return YourClotheUiState(
        occasions = filteredOccasions,
        selectedSourceType = sourceType,
        totalItemCount = allCount,
        topsCount = topsCount,
        bottomsCount = bottomsCount,
        fullSetCount = fullSetCount,
        filterResult = filterResult,
        filter = filter
    )
}

/** Combines five values into the selection state built by [ClotheSelectionViewModel.stateBuilder]. */
@Suppress("UNCHECKED_CAST")
fun ClotheSelectionViewModel.selectionStateEmitter(): suspend FlowCollector<Any?>.(Array<Any?>) -> Unit =
    { values ->
        emit(
            stateBuilder.buildSelectionState(
                values[0] as List<Clothe>,
                values[1] as Filter,
                values[2] as FilterResult,
                values[3] as SourceType?,
                values[4] as List<*>
            )
        )
    }

/** Wraps each paging data instance together with [scope]. */
fun pagingDataWrapper(scope: R1.a_2): suspend FlowCollector<G_2>.(y0_2) -> Unit =
    { pagingData -> emit(G_2(scope, pagingData)) }

/** Builds the next paging generation from the previous one. */
fun T_2.generationReducer(): suspend (M_2?, Boolean) -> M_2 = { previousGeneration, _ ->
    val pagingSource = a(previousGeneration?.a?.b) as IntKeyPagingSource
    var previousState: N0_2? = previousGeneration?.a?.e()

    // Fall back to the last known state when the current one has no pages
    if (previousState?.a.isNullOrEmpty() && previousGeneration != null) {
        // The state stored on the previous generation replaces the current one only when it has
        // pages of its own.
        val lastState = previousGeneration.b
        if (lastState != null && !lastState.a.isNullOrEmpty()) {
            previousState = lastState
        }
    }
    // Fall back to the last known state when the current one has no anchor position
    if (previousState?.b == null && previousGeneration?.b?.b != null) {
        // This check runs even after the first fallback, so a stored state with an anchor position
        // wins over one without.
        previousState = previousGeneration.b
    }

    val initialKey: Any? = if (previousState == null) {
        // With no previous state at all, the fetcher's own b value is the starting key.
        b
    } else {
        val anchorPosition = previousState.b
        // For example, if the page at the anchor has x = 4, the key is 5; if x is null and y = 6,
        // the key is also 5; if both are null, it is null.
        val refreshKey: Int? = if (anchorPosition != null) {
            previousState.a(anchorPosition)?.x?.plus(1)
                ?: previousState.a(anchorPosition)?.y?.minus(1)
        } else {
            // Having a state without an anchor gives a null key rather than falling back to the
            // fetcher's b value.
            null
        }
        if (Build.ID != null && Log.isLoggable("Paging", 3)) {
            // The message is built but not logged
            @Suppress("UNUSED_VARIABLE")
            val message = "Refresh key $refreshKey returned from PagingSource $pagingSource"
        }
        // This may be null, in which case the snapshot below starts with no initial key.
        refreshKey
    }

    previousGeneration?.a?.j?.d(null)
    previousGeneration?.c?.d(null)

    val snapshot = o0_2(initialKey, pagingSource, c, e.y as P8.h_2, previousState, this::refresh)
    M_2(snapshot, previousState, za.A_2.c())
}

/** Emits paging data for each generation. */
fun T_2.pagingDataEmitter(): suspend FlowCollector<y0_2>.(M_2) -> Unit = { generation ->
    val fetcher = this@pagingDataEmitter
    val snapshot = generation.a
    val pageEvents = P_2(0, snapshot.k, O_2(2, null))
    emit(
        y0_2(
            pageEvents,
            R8.b_2(fetcher, fetcher.e),
            Z3.e_2(generation.a),
            x0_2.x
        )
    )
}

/** Switches to the repository flow for each query. */
fun FeedViewModel.feedEmitter(): suspend FlowCollector<Any?>.(FeedQuery) -> Unit = { query ->
    emitAll(repository.observe(query.key, currentState().selection))
}

/** Switches to the clothes of the selected occasion, from server or local data. */
fun OccasionViewModel.occasionClothesEmitter(): suspend FlowCollector<Any?>.(Pair<Occasion?, Boolean>) -> Unit =
    { (occasion, serverData) ->
        val clothes: Flow<Any?> = if (occasion == null) {
            // No occasion selected: a flow built from an empty clothe list is emitted and the
            // database is not queried.
            i_2(emptyList<Clothe>(), 1)
        } else if (serverData) {
            val clotheDao = repository.clotheDao
            // Server rows are read without any ordering.
            val query = o3.x_2.e(0, "SELECT * FROM clothe WHERE is_server_data = 1")
            val tables = arrayOf("clothe")
            // The third argument is 1 here and 0 in the local branch, matching the is_server_data
            // value each query selects.
            val callable = ClotheQueryCallable(clotheDao, query, 1)
            val rows = o3.h_2.a(clotheDao.database, false, tables, callable)
            val serverClothes = c0_2.k(MappedClotheFlow(rows, 8))
            // The server clothes are combined with the occasion and with this view model.
            Ca.T_2(serverClothes, occasion, this@occasionClothesEmitter, 2)
        } else {
            val clotheDao = repository.clotheDao
            // Local rows come newest first by created_at.
            val query = o3.x_2.e(0, "SELECT * FROM clothe WHERE is_server_data = 0 ORDER BY created_at DESC")
            val tables = arrayOf("clothe")
            val callable = ClotheQueryCallable(clotheDao, query, 0)
            val rows = o3.h_2.a(clotheDao.database, false, tables, callable)
            val localClothes = c0_2.k(MappedClotheFlow(rows, 4))
            // Unlike the server branch, the local clothes are passed on with the occasion but
            // without the view model.
            P_2(7, localClothes, occasion)
        }
        emitAll(clothes)
    }
