package com.calvoza.telrevel.data.remote.config.model

import com.google.gson.annotations.SerializedName

/**
 * Remote config TRADITIONAL_COSTUME_CONFIG: where the costume catalogue (a JSON array) is and its
 * version; a new version is downloaded again, the same one is read from the cache.
 */
data class TraditionalCostumeConfig(
    @SerializedName("url") val url: String?,
    @SerializedName("version") val version: String?,
)
