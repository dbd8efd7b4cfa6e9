/*
 * Gson model of a server sample portrait, mapping snake_case JSON keys such as thumbnail_url and
 * image_id onto non-null Kotlin properties.
 */
package com.calvoza.telrevel.data.remote.network.response

import com.google.gson.annotations.SerializedName

data class SamplePortraitResponse(
    @SerializedName("id") val id: String,
    @SerializedName("thumbnail_url") val thumbnailUrl: String,
    @SerializedName("url") val url: String,
    @SerializedName("image_id") val imageID: String,
    @SerializedName("gender") val gender: String
)
