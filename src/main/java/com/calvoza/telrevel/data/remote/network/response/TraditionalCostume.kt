/*
 * Gson model of a traditional costume carrying per-language names and descriptions, with helpers
 * choosing text for the device language: a case-insensitive match on the default locale's
 * language, else the first entry, else an empty string.
 */
package com.calvoza.telrevel.data.remote.network.response

import com.google.gson.annotations.SerializedName
import java.util.Locale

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

/**
 * Example: language "fr" with descriptions in "en" then "de" finds no match, so the "en" content
 * is returned.
 */
fun TraditionalCostume.getDescription(): String {
    val currentLanguage = Locale.getDefault().language
    return descriptions.find { it.language.equals(currentLanguage, ignoreCase = true) }?.content
        ?: descriptions.firstOrNull()?.content
        ?: ""
}

/**
 * An empty displayNames list yields an empty string.
 */
fun TraditionalCostume.getDisplayName(): String {
    val currentLanguage = Locale.getDefault().language
    return displayNames.find { it.language.equals(currentLanguage, ignoreCase = true) }?.content
        ?: displayNames.firstOrNull()?.content
        ?: ""
}
