/*
 * Gson model of a season: its id, an optional icon and an optional map of localizations.
 */
package com.calvoza.telrevel.data.remote.network.response

import com.google.gson.annotations.SerializedName

data class SeasonResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("localizations")
    val localizations: Map<String, String>?
)
