/*
 * Gson-annotated filter settings: optional picker and national filter URLs, plus a non-nullable
 * page size.
 */
package com.calvoza.telrevel.data.remote.config.model

import com.google.gson.annotations.SerializedName as b_2

data class ClotheFilterUrlConfig(
    @b_2("clothes_filter_picker_url") val clothesFilterPickerUrl: String?,
    @b_2("national_filter_url") val nationalFilterUrl: String?,
    @b_2("page_size") val pageSize: Int
)
