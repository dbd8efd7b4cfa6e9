/*
 * Holds a clothing-image validation response that Gson reads from snake_case JSON keys;
 * clothesType converts the raw type string to a ClothType on each access.
 */
package com.calvoza.telrevel.data.model

import com.google.gson.annotations.SerializedName

data class ClotheValidationResult(
    @SerializedName("is_clothes")
    val isClothes: Boolean,
    @SerializedName("image_id")
    val imageId: String,
    @SerializedName("clothes_type")
    val rawClothesType: String?,
    @SerializedName("is_nsfw")
    val isNSFW: Boolean?,
    @SerializedName("mask")
    val mask: String?
) {

    val clothesType get() = rawClothesType?.let { ClothType.fromValue(it) }
}
