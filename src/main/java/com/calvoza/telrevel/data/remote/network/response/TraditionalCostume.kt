package com.calvoza.telrevel.data.remote.network.response

import com.google.gson.annotations.SerializedName

/**
 * Fields are non-null in Kotlin, yet Gson leaves a missing key null, or false for isFeature. Note
 * the key "is_feature" is mapped to isFeature.
 */
data class TraditionalCostume(
    @SerializedName("display_names")
    val displayNames: List<LocalizedContent>,
    @SerializedName("descriptions")
    val descriptions: List<LocalizedContent>,
    @SerializedName("thumbnail_url")
    val thumbnailUrl: String,
    @SerializedName("url")
    val url: String,
    @SerializedName("source")
    val source: Source,
    @SerializedName("id")
    val id: String,
    @SerializedName("image_id")
    val imageId: String,
    @SerializedName("gender")
    val gender: String,
    @SerializedName("source_type")
    val sourceType: String,
    @SerializedName("occasion")
    val occasion: String,
    @SerializedName("national")
    val national: String,
    @SerializedName("is_feature")
    val isFeature: Boolean
)
