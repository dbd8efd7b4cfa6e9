package com.calvoza.telrevel.data.remote.config.model

import com.google.gson.annotations.SerializedName

/**
 * Remote config WARDROBE_CONFIG: the longest side (px) and the JPEG quality (0..1) of a clothe
 * photo sent to be categorised.
 */
data class WardrobeConfig(
    @SerializedName("max_categorizing_size") val maxCategorizingSize: Int,
    @SerializedName("max_categorizing_quality") val maxCategorizingQuality: Float,
)
