/*
 * Holds optional sample clothes and portrait lists, reusing network response types so entries
 * parse with those types' own field mappings.
 */
package com.calvoza.telrevel.data.remote.config.model

import com.calvoza.telrevel.data.remote.network.response.SampleClotheResponse
import com.calvoza.telrevel.data.remote.network.response.SamplePortraitResponse

import com.google.gson.annotations.SerializedName as b_2

data class SampleImageConfig(
    @b_2("clothes") val clothes: List<SampleClotheResponse>?,
    @b_2("portraits") val portraits: List<SamplePortraitResponse>?
)
