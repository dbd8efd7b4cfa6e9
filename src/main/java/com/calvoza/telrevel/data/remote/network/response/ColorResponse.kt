/*
 * Server color option: id, optional localized names and a hex value.
 */
package com.calvoza.telrevel.data.remote.network.response

import com.google.gson.annotations.SerializedName as JsonKey

data class ColorResponse(
    @JsonKey("id")
    val id: String,
    @JsonKey("localizations")
    val localizations: Map<String, String>?,
    @JsonKey("hex")
    val hex: String
)
