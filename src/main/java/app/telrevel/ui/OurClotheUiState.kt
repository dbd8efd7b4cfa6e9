/*
 * Immutable screen state holding traditional costumes, occasion-grouped clothes, the selected
 * source type, per-category counts and optional filter data. Every field defaults to empty, zero
 * or null, so an instance can exist before any data loads.
 */
package app.telrevel.ui

import com.calvoza.telrevel.data.model.Filter
import com.calvoza.telrevel.data.model.SourceType
import com.calvoza.telrevel.data.remote.network.response.TraditionalCostume

public data class OurClotheUiState(
    val traditionalCostumes: List<TraditionalCostume> = emptyList(),
    val ourClothes: List<OccasionClothes> = emptyList(),
    val selectedSourceType: SourceType? = null,
    val allCount: Int = 0,
    val topCount: Int = 0,
    val bottomCount: Int = 0,
    val fullSetCount: Int = 0,
    val filterResult: FilterResult? = null,
    val filter: Filter? = null,
)
