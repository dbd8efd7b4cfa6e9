/*
 * One national entry from JSON: language code, region code and country name, each possibly null.
 */
package com.calvoza.telrevel.data.remote.network.response

import com.google.gson.annotations.SerializedName

data class NationalResponse(
    @SerializedName("lang_code") val langCode: String?,
    @SerializedName("region_code") val regionCode: String?,
    @SerializedName("country_name") val countryName: String?
)
