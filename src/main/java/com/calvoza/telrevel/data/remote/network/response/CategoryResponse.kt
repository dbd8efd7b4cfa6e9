/*
 * Gson-mapped category from the server: id, optional source type, localized names by key, and
 * fallback flag.
 */
package com.calvoza.telrevel.data.remote.network.response

import com.google.gson.annotations.SerializedName as JsonKey

data class CategoryResponse(
    @JsonKey("id")
    val id: String,
    @JsonKey("source_type")
    val sourceType: String?,
    @JsonKey("localizations")
    val localizations: Map<String, String>?,
    @JsonKey("fallback")
    val fallback: Boolean?
)
