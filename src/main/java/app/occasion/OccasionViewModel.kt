package app.occasion

import kotlinx.coroutines.flow.flatMapLatest
import app.coroutines.BaseViewModel
import app.coroutines.stateInScope
import app.repository.AppRepository
import app.repository.FilterRepository
import app.repository.OutfitRepository
import app.telrevel.util.orderByNationalFirst
import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.model.Occasion
import com.calvoza.telrevel.data.model.getOccasionId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

/**
 * Occasion lookups go through repository and clothes through filterRepository, though both are
 * FilterRepository.
 */
class OccasionViewModel(
    userRepository: OutfitRepository,
    private val repository: FilterRepository,
    private val appRepository: AppRepository,
    private val filterRepository: FilterRepository,
    occasionId: String,
    isServerData: Boolean,
) : BaseViewModel(userRepository) {

    /**
     * Kept as state flows so the derived occasion and clothes flows follow these values.
     */
    private val occasionIdStateFlow = MutableStateFlow(occasionId)
    private val isServerDataStateFlow = MutableStateFlow(isServerData)

    // Occasion for the current id, held as state starting from null
    private val occasionStateFlow = stateInScope(
        this,
        occasionIdStateFlow.map { repository.getOccasion(it) },
        null
    )

    // Clothes for the occasion and data source, held as state starting from an empty list
    private val clothesStateFlow = stateInScope(
        this,
        (
            combine(
                occasionStateFlow,
                isServerDataStateFlow
            ) { occasion, serverData -> occasion to serverData }
        ).flatMapLatest { (occasion, serverData) ->
            getClothes(occasion, serverData)
        },
        emptyList()
    )

    /**
     * Its initial value matches the null occasion and empty clothes the two source flows start
     * from.
     */
    val uiState = stateInScope(
        this,
        combine(
            occasionStateFlow,
            clothesStateFlow
        ) {
            occasion, clothes,
            ->
            OccasionUiState(
                occasion = occasion, clothes = clothes
            )
        },
        OccasionUiState(
            occasion = null, clothes = emptyList()
        )
    )

    /**
     * The occasion's clothes from Room, as the decompiled occasionClothesEmitter reads them: none
     * without an occasion; the server's clothes of a featured occasion are its featured ones, of
     * any other those of its id (ignoring case), with the device's national ones first; the
     * user's own clothes, newest first, are those of its id.
     */
    private fun getClothes(occasion: Occasion?, serverData: Boolean): Flow<List<Clothe>> = when {
        occasion == null -> flowOf(emptyList())
        serverData -> appRepository.observeClothes().map { all -> all.filter { it.isServerData } }.distinctUntilChanged().map { items ->
            val filtered = if (occasion.isFeatured) items.filter { it.isFeature }
            else items.filter { it.getOccasionId().equals(occasion.id, ignoreCase = true) }
            filtered.orderByNationalFirst(
                occasion.id, FilterRepository.getLanguageCode(), FilterRepository.getCountryCode(),
                filterRepository.fetchNationalFilter(),
            )
        }
        else -> appRepository.observeClothes().map { all -> all.filter { !it.isServerData }.sortedByDescending { it.createdAt } }
            .distinctUntilChanged().map { items -> items.filter { it.getOccasionId().equals(occasion.id, ignoreCase = true) } }
    }
}
