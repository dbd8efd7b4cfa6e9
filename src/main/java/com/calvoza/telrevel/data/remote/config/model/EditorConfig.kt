/*
 * Optional editor settings: maximum clothes and portrait sizes, plus default source type and
 * occasion strings; any may be absent.
 */
package com.calvoza.telrevel.data.remote.config.model

import com.google.gson.annotations.SerializedName as b_2

data class EditorConfig(
    @b_2("max_clothes_size") val maxClothesSize: Int?,
    @b_2("max_portrait_size") val maxPortraitSize: Int?,
    @b_2("default_source_type") val defaultSourceType: String?,
    @b_2("default_occasion") val defaultOccasion: String?,
)
