/*
 * Maps one sample clothing item from JSON via Gson: links, image id, descriptive tags, colors and
 * seasons; id, source type, url and image id are non-null.
 */
package com.calvoza.telrevel.data.remote.network.response

import com.google.gson.annotations.SerializedName

/**
 * id reads from either "_id" or "id" and is written back as "_id"; colors and seasons become sets,
 * so duplicates collapse.
 */
data class SampleClotheResponse(
    @SerializedName(value = "_id", alternate = ["id"]) val id: String,
    @SerializedName("name") val name: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("thumbnail_url") val thumbnailUrl: String?,
    @SerializedName("source_type") val sourceType: String,
    @SerializedName("url") val url: String,
    @SerializedName("image_id") val imageID: String,
    @SerializedName("gender") val gender: String?,
    @SerializedName("cloth_type") val clothType: String?,
    @SerializedName("is_feature") val isFeatured: Boolean?,
    @SerializedName("is_premium") val isPremium: Boolean?,
    @SerializedName("status") val status: String?,
    @SerializedName("category") val category: String?,
    @SerializedName("colors") val colors: Set<String>?,
    @SerializedName("occasion") val occasion: String?,
    @SerializedName("national") val national: String?,
    @SerializedName("seasons") val seasons: Set<String>?
)
