/*
 * Wraps the list of clothes the server returns under "data".
 */
package com.calvoza.telrevel.data.remote.network.response

import com.google.gson.annotations.SerializedName as JsonKey

data class ClothesResponse(
    @JsonKey("data")
    val clothes: List<SampleClotheResponse>
)
