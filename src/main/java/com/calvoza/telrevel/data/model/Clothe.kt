/*
 * Holds one garment's image references, type, timestamps and descriptive metadata.
 */
package com.calvoza.telrevel.data.model

import com.calvoza.telrevel.data.remote.network.response.ClothCategoryResponse

data class Clothe(
    val id: String,
    val uri: String,
    val thumbnailUri: String,
    val imageId: String,
    val clothType: ClothType,
    val sourceType: SourceType,
    val isServerData: Boolean,
    val createdAt: Long,
    val updatedAt: Long,
    // Clothes metadata
    val gender: Gender,
    val occasion: String?,
    val category: String?,
    val national: String?,
    val colors: Set<String>?,
    val seasons: Set<String>?,
    val isFeature: Boolean
    ) {
    /**
     * Builds a local, non-server, non-featured clothe from a classification response: id, uri and
     * thumbnailUri all reuse internalUri, and the source and cloth type both come from the
     * response type, with null read as an empty string. Null color or season lists become empty
     * sets, so those fields are never null here. Each timestamp reads the clock separately, so the
     * two can differ slightly.
     */
    constructor(
        internalUri: String,
        categoryResponse: ClothCategoryResponse,
        validationResult: ClotheValidationResult
    ) : this(
        id = internalUri,
        uri = internalUri,
        thumbnailUri = internalUri,
        imageId = validationResult.imageId,
        clothType = SourceType.fromType((categoryResponse.type ?: "")).toClothType(),
        sourceType = SourceType.fromType((categoryResponse.type ?: "")),
        isServerData = false,
        createdAt = System.currentTimeMillis(),
        updatedAt = System.currentTimeMillis(),

        gender = Gender.Unknown,
        occasion = categoryResponse.occasion,
        category = categoryResponse.categories,
        national = null,
        colors = (categoryResponse.colors ?: emptyList()).toSet(),
        seasons = (categoryResponse.seasons ?: emptyList()).toSet(),
        isFeature = false
    )
}
