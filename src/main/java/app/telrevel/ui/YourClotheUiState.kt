package app.telrevel.ui

import com.calvoza.telrevel.data.model.Filter
import com.calvoza.telrevel.data.model.SourceType

/**
 * Every count starts at zero; source type, filter and filter result start unset.
 */
public data class YourClotheUiState(
    val yourClothes: List<YourClothe> = emptyList(),
    val selectedSourceType: SourceType? = null,
    val allItemCount: Int = 0,
    val topItemCount: Int = 0,
    val bottomItemCount: Int = 0,
    val fullSetItemCount: Int = 0,
    val showRemovedClotheToast: Boolean = false,
    val filterResult: FilterResult? = null,
    val filter: Filter? = null,
)
