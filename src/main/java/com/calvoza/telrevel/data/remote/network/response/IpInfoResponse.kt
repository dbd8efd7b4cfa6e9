package com.calvoza.telrevel.data.remote.network.response

import androidx.annotation.Keep
import json.JsonKey

@Keep
class IpInfoResponse(
    @JsonKey("country")
    val country: String,
)
