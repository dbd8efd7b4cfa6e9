/*
 * Gson model naming where an item came from; both fields may be null.
 */
package com.calvoza.telrevel.data.remote.network.response

import com.google.gson.annotations.SerializedName

data class Source(
    @SerializedName("name")
    val name: String?,
    @SerializedName("url")
    val url: String?
)
