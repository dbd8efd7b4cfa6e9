package app.occasion

import Ca.c0_2
import app.base.BaseViewModel
import app.repository.AppRepository
import app.repository.FilterRepository
import app.repository.OutfitRepository
import com.facebook.internal.y_2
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
    private val occasionStateFlow = y_2.a0(
        this,
        occasionIdStateFlow.map { repository.getOccasion(it) },
        null
    )

    // Clothes for the occasion and data source, held as state starting from an empty list
    private val clothesStateFlow = y_2.a0(
        this,
        c0_2.t(
            combine(
                occasionStateFlow,
                isServerDataStateFlow
            ) { occasion, serverData -> occasion to serverData }
        ) { (occasion, serverData) ->
            filterRepository.getClothes(occasion, serverData)
        },
        emptyList()
    )

    /**
     * Its initial value matches the null occasion and empty clothes the two source flows start
     * from.
     */
    val uiState = y_2.a0(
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
}
