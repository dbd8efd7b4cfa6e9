package app.telrevel.ui

import com.calvoza.telrevel.data.model.Filter
import com.calvoza.telrevel.data.model.SourceType
import com.calvoza.telrevel.data.remote.network.response.TraditionalCostume

/**
 * Adds traditional costumes to the clothes lists; lists start empty and every count at zero.
 */
public data class OurClotheUiState(
    val traditionalCostumes: List<TraditionalCostume> = emptyList(),
    val ourClothes: List<OurClothe> = emptyList(),
    val selectedSourceType: SourceType? = null,
    val allItemCount: Int = 0,
    val topItemCount: Int = 0,
    val bottomItemCount: Int = 0,
    val fullSetItemCount: Int = 0,
    val filterResult: FilterResult? = null,
    val filter: Filter? = null,
)
