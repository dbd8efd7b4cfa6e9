/*
 * Country from an IP lookup, with @Keep keeping it through code shrinking.
 */
package com.calvoza.telrevel.data.remote.network.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

@Keep
class IpInfoResponse(
    @JsonKey("country")
    val country: String,
)
