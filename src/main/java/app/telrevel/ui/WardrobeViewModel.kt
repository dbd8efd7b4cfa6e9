/*
 * Turns the stored clothes, a fetched occasion filter and per-tab selections into two screen
 * states: one for the user's own clothes (isServerData false) and one for server clothes paired
 * with a catalog. Each state combines its share of the clothes with the filter, a FilterResult
 * flow and a SourceType flow, so calling a setter recomputes it. Both builders first group clothes
 * through groupByOccasion, which applies matchesFilter, merges featured items into the featured
 * occasion and drops duplicate or empty groups. They then narrow each group by source type. Edits
 * and deletes only call the repository on viewModelScope and never write the state flows
 * themselves.
 */
package app.telrevel.ui

import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.model.Filter
import com.calvoza.telrevel.data.model.SourceType
import com.calvoza.telrevel.data.model.getOccasionId
import androidx.lifecycle.viewModelScope
import app.coroutines.BaseViewModel
import app.coroutines.stateInScope
import com.calvoza.telrevel.data.remote.network.response.TraditionalCostume
import app.repository.clothesSync
import kotlinx.coroutines.flow.map
import app.repository.AppRepository
import app.repository.FilterRepository
import app.repository.OutfitRepository
import app.remoteconfig.RemoteConfigManager
import B9.DeviceUtils
import app.telrevel.util.orderByNationalFirst
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import com.calvoza.telrevel.data.model.ClothType
import com.calvoza.telrevel.data.model.toSourceType
import timber.log.Timber

class WardrobeViewModel(
    userRepository: OutfitRepository,
    private val repository: AppRepository,
    private val filterRepository: FilterRepository,
    private val deviceUtils: DeviceUtils,
    private val remoteConfig: RemoteConfigManager
) : BaseViewModel(userRepository) {

    /**
     * Every clothe in the repository, user and server alike; both ui states split it by
     * isServerData. It starts as an empty list.
     */
    val clothesFlow = stateInScope(repository.observeClothes(), emptyList())

    // list the "our clothes" state is built for; null until it has been loaded
    private val ourCatalog: StateFlow<List<TraditionalCostume>?> = stateInScope(
        flow { emit(repository.getOurCatalog()) },
        null
    )
    val isLoading = MutableStateFlow(false)

    // {Navigation}
    val selectedTab = MutableStateFlow(0)

    /**
     * Holds the single fetchFilter result; while it is null, groupByOccasion yields no groups, so
     * both states stay empty.
     */
    private val filterFlow: StateFlow<Filter?> = stateInScope(
        flow { emit(filterRepository.fetchFilter()) },
        null
    )
    // -------------------------------------------------------------//

    // {Your filter}
    val yourFilterState = MutableStateFlow<FilterResult?>(null)
    /**
     * Null means no source type is selected, so every group keeps all its clothes.
     */
    val yourSourceType: MutableStateFlow<SourceType?> = MutableStateFlow(null)
    /**
     * Recomputed whenever the user's clothes, the filter, the filter result or the source type
     * changes; server clothes never reach this state.
     */
    val yourClotheUiState: StateFlow<YourClotheUiState> = stateInScope(
        combine(
            clothesFlow.map { all -> all.filterNot { it.isServerData } },
            filterFlow,
            yourFilterState,
            yourSourceType,
            ::buildYourClotheUiState
        ),
        YourClotheUiState()
    )

    // -------------------------------------------- //
    // {Our filter}
    val ourFilterState = MutableStateFlow<FilterResult?>(null)
    val ourSourceState: MutableStateFlow<SourceType?> = MutableStateFlow(null)

    /**
     * Works like yourClotheUiState but over server clothes, and stays an empty OurClotheUiState
     * until ourCatalog has emitted a list.
     */
    val ourClotheUiState: StateFlow<OurClotheUiState> = stateInScope(
        combine(
            clothesFlow.map { all -> all.filter { it.isServerData } },
            filterFlow,
            ourFilterState,
            ourSourceState,
            ourCatalog,
            ::buildOurClotheUiState
        ),
        OurClotheUiState()
    )

    /**
     * Read once from remote config; false until that read has emitted.
     */
    val isFeaturedEnabled: StateFlow<Boolean> = stateInScope(
        flow { emit(remoteConfig.isFeaturedEnabled()) },
        false
    )

    /**
     * Both jobs run concurrently with no ordering between them; the fetchFilter result here is
     * discarded, because filterFlow makes its own call.
     */
    init {
        viewModelScope.launch { clothesSync(repository) }
        viewModelScope.launch { filterRepository.fetchFilter() }
    }

    fun deleteClothe(clothe: Clothe) {
        viewModelScope.launch { repository.removeClothe(clothe) }
    }

    fun setYourSelectedSourceType(type: SourceType?) {
        yourSourceType.value = type
    }

    fun setOurSelectedSourceType(type: SourceType?) {
        ourSourceState.value = type
    }

    /**
     * A null result means no selection, which makes groupByOccasion list every filter occasion
     * without narrowing.
     */
    fun setYourClotheFilterResult(result: FilterResult?) {
        yourFilterState.value = result
        Timber.d("setYourClotheFilterResult: $result")
    }

    fun setOurClotheFilterResult(result: FilterResult?) {
        ourFilterState.value = result
        Timber.d("setOurClotheFilterResult: $result")
    }

    /** The edit dialog's save: a user's clothe takes the chosen type and the first chosen occasion and category. */
    fun updateClothe(clothe: Clothe, clothType: ClothType, filters: FilterResult) {
        // Server clothes are left as they are and nothing is saved.
        if (clothe.isServerData) return
        // Occasion and category keep one value each, the first of each set in its iteration order
        // or null when the set is empty; colors and seasons take the whole sets.
        val updated = clothe.copy(
            clothType = clothType, sourceType = clothType.toSourceType(),
            occasion = filters.occasions.firstOrNull(), category = filters.categories.firstOrNull(),
            colors = filters.colors, seasons = filters.seasons,
        )
        viewModelScope.launch { repository.saveClothe(updated) }
    }

    private fun buildYourClotheUiState(
        allClothes: List<Clothe>,
        filter: Filter?,
        filterResult: FilterResult?,
        sourceType: SourceType?
    ): YourClotheUiState {
        // The filter result is applied here, before any source-type narrowing.
        val occasionClothes = groupByOccasion(allClothes, filter, filterResult)
        val flattenedAll = occasionClothes.flatMap { it.clothes }

        val perOccasion = occasionClothes.map { oc ->
            val filteredBySource = if (sourceType == null) {
                oc.clothes
            } else {
                oc.clothes.filter { it.sourceType == sourceType }
            }
            // Groups left empty by the source type are dropped after the copy.
            oc.copy(count = filteredBySource.size, clothes = filteredBySource)
        }.filter { it.clothes.isNotEmpty() }

        // allCount and the top, bottom and full-set counts come from the groups before source-type
        // narrowing, so they stay the same whichever source type is selected; only yourClothes
        // reflects it. Example: 3 tops and 2 bottoms with BOTTOM selected give allCount 5,
        // topCount 3 and groups holding only the 2 bottoms.
        return YourClotheUiState(
            selectedSourceType = sourceType,
            allCount = occasionClothes.sumOf { it.count },
            topCount = flattenedAll.count { it.sourceType == SourceType.TOP },
            bottomCount = flattenedAll.count { it.sourceType == SourceType.BOTTOM },
            fullSetCount = flattenedAll.count { it.sourceType == SourceType.FULL_SET },
            yourClothes = perOccasion,
            filterResult = filterResult,
            filter = filter
        )
    }

    suspend fun buildOurClotheUiState(
        allClothes: List<Clothe>,
        filter: Filter?,
        result: FilterResult?,
        sourceType: SourceType?,
        catalog: List<TraditionalCostume>?
    ): OurClotheUiState {
        // Nothing is built until the catalog has loaded, even when clothes and filter are present.
        if (catalog == null) return OurClotheUiState()
        val occasionClothes = groupByOccasion(allClothes, filter, result)
        // These counts span all groups before source-type narrowing and the 10-item cut.
        val itemsCount = occasionClothes.sumOf { it.count }
        val flattenedAll = occasionClothes.flatMap { it.clothes }
        val topWearCount = flattenedAll.count { it.sourceType == SourceType.TOP }
        val bottomWearCount = flattenedAll.count { it.sourceType == SourceType.BOTTOM }
        val fullWearCount = flattenedAll.count { it.sourceType == SourceType.FULL_SET }

        val perOccasion = occasionClothes.map { oc ->
            val filteredBySource = if (sourceType == null) {
                oc.clothes
            } else {
                oc.clothes.filter { it.sourceType == sourceType }
            }

            // Ordering runs before take(10), so national-first items are the ones that survive the
            // cut; the repository getters are read again for every group.
            val ordered = filteredBySource.orderByNationalFirst(
                oc.occasion.id,
                filterRepository.getLanguageCode(),
                filterRepository.getCountryCode(),
                filterRepository.fetchNationalFilter()
            )

            if (sourceType == null) {
                // without a source type the group keeps its full count
                oc.copy(clothes = ordered.take(10))
            } else {
                // With a source type, count is the number of matching items, which can exceed the
                // 10 kept: 25 matching tops give count 25 with 10 clothes.
                oc.copy(count = ordered.size, clothes = ordered.take(10))
            }
        }.filter { it.clothes.isNotEmpty() }

        return OurClotheUiState(
            catalog,
            selectedSourceType = sourceType,
            allCount = itemsCount,
            topCount = topWearCount,
            bottomCount = bottomWearCount,
            fullSetCount = fullWearCount,
            ourClothes = perOccasion,
            filterResult = result,
            filter = filter
        )
    }

    /**
     * Builds one group per occasion. Without a filter result, every filter occasion gets its
     * clothes. With one, the selected occasions, or all occasions when none is selected, get only
     * the clothes that pass matchesFilter.
     */
    private fun groupByOccasion(
        allClothes: List<Clothe>,
        filter: Filter?,
        filterResult: FilterResult?
    ): List<OccasionClothes> {

        // With no filter there are no occasions to group by, so both states end up empty.
        if (filter == null) return emptyList()

        val occasionClothes = mutableListOf<OccasionClothes>()

        if (filterResult != null) {
            val filteredClothes = allClothes.filter { clothe ->
                matchesFilter(clothe, filterResult)
            }
            // getOccasionId lowercases, so looking up the lowercased filter id matches ignoring
            // case, as in the branch without a filter result.
            val groupedClothes = filteredClothes.groupBy { clothe ->
                getOccasionId(clothe)
            }

            val extraOccasionIds: Collection<String> =
                filterResult.occasions.ifEmpty {
                    filter.occasions.map { it.id }
                }

            for (id in extraOccasionIds) {
                val occasion =
                    filter.occasions.firstOrNull { it.id == id } ?: return emptyList()
                val matches = groupedClothes[id.lowercase()].orEmpty()
                occasionClothes += OccasionClothes(
                    count = matches.size,
                    occasion = occasion,
                    clothes = matches
                )
            }

        } else {
            // Matching here ignores case, and clothes whose occasion is not in the filter appear
            // in no group.
            for (occasion in filter.occasions) {
                val matches = allClothes.filter {
                    getOccasionId(it).equals(occasion.id, ignoreCase = true)
                }
                occasionClothes += OccasionClothes(
                    count = matches.size,
                    occasion = occasion,
                    clothes = matches
                )
            }
        }

        // This fires when any group, even an empty one not yet removed, belongs to a featured
        // occasion.
        if (occasionClothes.any { it.occasion.isFeatured }) {

            // A missing filter result becomes an empty one, which every item passes.
            val filterResult = filterResult ?: FilterResult()

            val featuredOccasion =
                filter.occasions.firstOrNull { it.isFeatured }
                    ?: return occasionClothes.removeDuplicateOccasion()

            // featured items are not narrowed by the occasion filter; they join the featured
            // occasion's own clothes
            val ownClothes = occasionClothes.firstOrNull { it.occasion.id == featuredOccasion.id }?.clothes.orEmpty()
            // Featured items come from allClothes, not the filtered list, so they must still pass
            // the categories, seasons and colors. One whose own occasion differs can also stay in
            // its own group.
            val featuredClothes = ownClothes + allClothes.filter { item ->
                item.isFeature && item !in ownClothes && matchesFilter(item, filterResult.copy(occasions = emptySet()))
            }

            val featuredOccasionClothes = OccasionClothes(
                count = featuredClothes.size,
                occasion = featuredOccasion,
                clothes = featuredClothes
            )


            // The featured group takes the place of the group with the same occasion id, or is
            // appended when there is none; removeDuplicateOccasion keeps the first group per id.
            return occasionClothes
                .map { if (it.occasion.id == featuredOccasion.id) featuredOccasionClothes else it }
                .plus(featuredOccasionClothes).removeDuplicateOccasion()
        } else return occasionClothes.removeDuplicateOccasion()

    }

    /**
     * Each non-empty set must be satisfied, and empty sets impose nothing. Occasions and
     * categories need an exact match, while seasons and colors need any overlap. Example: seasons
     * {summer, winter} passes a clothe with seasons [winter], and a clothe with null seasons
     * fails.
     */
    private fun matchesFilter(clothe: Clothe, filterResult: FilterResult): Boolean {

        // Compared as is, without ignoring case, unlike the grouping done without a filter result.
        if (filterResult.occasions.isNotEmpty() &&
            getOccasionId(clothe) !in filterResult.occasions
        ) return false

        if (filterResult.categories.isNotEmpty() &&
            clothe.category !in filterResult.categories
        ) return false

        if (filterResult.seasons.isNotEmpty() &&
            filterResult.seasons.none { clothe.seasons?.contains(it) == true }
        ) return false

        if (filterResult.colors.isNotEmpty() &&
            filterResult.colors.none { clothe.colors?.contains(it) == true }
        ) return false

        return true
    }

    /**
     * Keeps the first group for each occasion id in list order, then drops groups with no clothes,
     * so empty occasions never reach either state.
     */
    private fun List<OccasionClothes>.removeDuplicateOccasion(): List<OccasionClothes> {
        val seen = HashSet<String>()
        return mapNotNull { oc ->
            if (seen.add(oc.occasion.id)) oc else null
        }.filter { it.clothes.isNotEmpty() }
    }
}
