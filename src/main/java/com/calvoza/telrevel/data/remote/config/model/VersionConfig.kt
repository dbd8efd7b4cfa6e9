package com.calvoza.telrevel.data.remote.config.model

import com.google.gson.annotations.SerializedName

/**
 * The VERSION_CONFIG remote value: whether an update is forced or newly offered, and the store
 * page it opens.
 */
data class VersionConfig(
    @SerializedName("is_force_update")
    val isForceUpdate: Boolean = false,
    @SerializedName("is_new_update")
    val isNewUpdate: Boolean = false,
    @SerializedName("url")
    val url: String? = null,
)
