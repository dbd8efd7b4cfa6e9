/*
 * Wraps the online_store JSON array as a list of StoreConfig entries.
 */
package com.calvoza.telrevel.data.remote.config.model

import com.google.gson.annotations.SerializedName as b_2

data class OnlineStoresConfig(
    @b_2("online_store")
    val onlineStores: List<StoreConfig>,
)
