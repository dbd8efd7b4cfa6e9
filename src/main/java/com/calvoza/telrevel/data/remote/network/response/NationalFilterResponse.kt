/*
 * Carries a list of nationals along with the sort, filter and occasion values returned alongside
 * it; each field may be null.
 */
package com.calvoza.telrevel.data.remote.network.response

import com.google.gson.annotations.SerializedName

data class NationalFilterResponse(
    @SerializedName("sort_by") val sortBy: String?,
    @SerializedName("filter_by") val filterBy: String?,
    @SerializedName("filtered_occasion") val filteredOccasions: List<String>?,
    @SerializedName("nationals") val nationals: List<NationalResponse>?
)
