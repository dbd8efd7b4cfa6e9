/*
 * Maps an occasion JSON object; only id is declared non-null, while icon, localizations and the
 * three flags may be absent.
 */
package com.calvoza.telrevel.data.remote.network.response

import com.google.gson.annotations.SerializedName

data class OccasionResponse(
    @SerializedName("id") val id: String,
    @SerializedName("icon") val icon: String?,
    @SerializedName("localizations") val localizations: Map<String, String>?,
    @SerializedName("editing_available") val isEditable: Boolean?,
    @SerializedName("is_featured") val isFeatured: Boolean?,
    @SerializedName("fallback") val fallback: Boolean?
)
