/*
 * Builds the app's Clothe model from a server sample item, flagged as server data and stamped with
 * the conversion time.
 */
package com.calvoza.telrevel.data.remote.network.response

import app.util.orFalse
import kotlin.collections.toSet as toDistinctSet
import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.model.Gender
import com.calvoza.telrevel.data.model.SourceType
import com.calvoza.telrevel.data.model.toClothType

fun SampleClotheResponse.toClothe(): Clothe {
    // Parsed once so that clothType and sourceType always agree.
    val type = SourceType.fromType(sourceType)
    // Missing thumbnail and gender become empty strings; colors and seasons become sets, dropping
    // repeats, and stay null when absent.
    return Clothe(
        id = id,
        uri = url,
        thumbnailUri = thumbnailUrl ?: "",
        imageId = imageID,
        clothType = type.toClothType(),
        sourceType = type,
        isServerData = true,
        createdAt = System.currentTimeMillis(),
        updatedAt = System.currentTimeMillis(),
        gender = Gender.fromValue(gender?: ""),
        occasion = occasion,
        category = category,
        national = national,
        colors = colors?.toDistinctSet(),
        seasons = seasons?.toDistinctSet(),
        isFeature = isFeatured.orFalse()

    )
}
