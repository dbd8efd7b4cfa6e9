/*
 * Holds one text value paired with its language, read from JSON by Gson.
 */
package com.calvoza.telrevel.data.remote.network.response

import com.google.gson.annotations.SerializedName

data class LocalizedContent(
    @SerializedName("language") val language: String,
    @SerializedName("content") val content: String
)
