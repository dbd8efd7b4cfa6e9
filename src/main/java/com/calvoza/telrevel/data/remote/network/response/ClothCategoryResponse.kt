/*
 * Holds a garment's type, category, occasion, seasons and colors, and normalizes the text fields
 * each time an instance is constructed.
 */
package com.calvoza.telrevel.data.remote.network.response

import com.calvoza.telrevel.data.model.SourceType
import com.google.gson.annotations.SerializedName as JsonKey

data class ClothCategoryResponse(
    @JsonKey("type")
    val type: String?,
    @JsonKey("categories")
    var categories: String?,
    @JsonKey("occasion")
    var occasion: String?,
    @JsonKey("season")
    var seasons: List<String>?,
    @JsonKey("color")
    var colors: List<String>?,
) {
    init {
        standardize()
    }

    /**
     * Builds an instance from non-null values, using sourceType.type as the type field.
     */
    constructor(
        categories: String,
        occasion: String,
        seasons: List<String>,
        colors: List<String>,
        sourceType: SourceType,
    ) : this(
        sourceType.type,
        categories,
        occasion,
        seasons,
        colors,
    )

    /**
     * Trims and lowercases each text field in place, turning nulls into empty strings or lists, so
     * " Summer " becomes "summer".
     */
    fun standardize() {

        categories = categories.orEmpty().trim().lowercase()
        occasion = occasion.orEmpty().trim().lowercase()
        seasons = seasons.orEmpty().map { it.trim().lowercase() }
        colors = colors.orEmpty().map { it.trim().lowercase() }
    }
}
