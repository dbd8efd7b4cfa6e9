/*
 * Groups a list of outfits with a separate total count.
 */
package com.calvoza.telrevel.data.model

data class OutfitSection(
    val totalCount: Int,
    val outfits: List<Outfit>
)
