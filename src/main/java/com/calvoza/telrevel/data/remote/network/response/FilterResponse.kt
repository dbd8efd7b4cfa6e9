/*
 * Groups the server's filter options into categories, occasions, seasons and colors, and any list
 * may be null when its key is absent.
 */
package com.calvoza.telrevel.data.remote.network.response

import com.google.gson.annotations.SerializedName as JsonKey

data class FilterResponse(
    @JsonKey("categories")
    val categories: List<CategoryResponse>?,
    @JsonKey("occasions")
    val occasions: List<OccasionResponse>?,
    @JsonKey("seasons")
    val seasons: List<SeasonResponse>?,
    @JsonKey("colors")
    val colors: List<ColorResponse>?
)
