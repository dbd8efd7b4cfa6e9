/*
 * Holds a model-photo validation response that Gson deserializes, with an optional error code and
 * the clothing types judged suitable.
 */
package com.calvoza.telrevel.data.model

import com.google.gson.annotations.SerializedName

data class ModelValidationResult(
    @SerializedName("is_good")
    val isGood: Boolean,
    @SerializedName("image_id")
    val imageId: String?,
    val message: String?,
    @SerializedName("error_code")
    val errorCode: Int?,
    @SerializedName("good_clothes_types")
    private val rawGoodClothesTypes: List<String>?,
    @SerializedName("is_nsfw")
    val isNSFW: Boolean?
) {

    /**
     * A missing list yields an empty list, so callers never get null.
     */
    val goodClothesTypes get() = rawGoodClothesTypes?.map { ClothType.fromValue(it) } ?: emptyList()
}
