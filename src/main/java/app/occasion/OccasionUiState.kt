/*
 * Immutable pairing of an optional occasion and a list of clothes.
 */
package app.occasion

import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.model.Occasion

data class OccasionUiState(
    val occasion: Occasion?,
    val clothes: List<Clothe>
)
