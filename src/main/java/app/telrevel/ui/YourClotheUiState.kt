/*
 * Immutable state for occasion-grouped clothes, with source selection, category counts, filter
 * data, a loading flag and a removed-clothe toast flag. All fields default to empty, zero, false
 * or null.
 */
package app.telrevel.ui

import com.calvoza.telrevel.data.model.Filter
import com.calvoza.telrevel.data.model.SourceType

public data class YourClotheUiState(
    val yourClothes: List<OccasionClothes> = emptyList(),
    val selectedSourceType: SourceType? = null,
    val allCount: Int = 0,
    val topCount: Int = 0,
    val bottomCount: Int = 0,
    val fullSetCount: Int = 0,
    val showRemovedClotheToast: Boolean = false,
    val filterResult: FilterResult? = null,
    val filter: Filter? = null,
    val isLoading: Boolean = false,
)
