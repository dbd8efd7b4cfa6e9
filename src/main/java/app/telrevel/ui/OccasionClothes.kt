/*
 * Groups a list of clothes under one occasion, with a count stored separately from the list.
 */
package app.telrevel.ui

import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.model.Occasion

public data class OccasionClothes(
    val count: Int,
    val occasion: Occasion,
    val clothes: List<Clothe>,
)
