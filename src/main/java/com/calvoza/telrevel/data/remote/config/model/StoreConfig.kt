package com.calvoza.telrevel.data.remote.config.model

import com.google.gson.annotations.SerializedName

/**
 * One online store of the ONLINE_STORE config: its page and the script injected to detect the
 * product images.
 */
data class StoreConfig(
    @SerializedName("name")
    val name: String,
    @SerializedName("url")
    val url: String?,
    @SerializedName("inspect_js")
    val inspectJs: String?,
)
