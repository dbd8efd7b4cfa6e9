/*
 * Helpers that match clothes to occasions and map clothes to and from database entities, turning
 * enums into their stored strings and back.
 */
package com.calvoza.telrevel.data.model

import app.clothes.entity.ClotheEntity

fun Clothe.getOccasionId(): String? {
    return occasion?.lowercase()
}

/** The same, in the form most callers use. */
@JvmName("occasionIdOf")
fun getOccasionId(clothe: Clothe): String? = clothe.getOccasionId()

/**
 * Matching ignores case and null never matches, so an occasion with id "Party" accepts a clothe
 * whose occasion is "PARTY".
 */
fun Clothe.isBelongToOccasion(
    occasion: Occasion,
    exceptFeatured: Boolean = false
): Boolean {
    // Otherwise a featured clothe belongs to any featured occasion, unless exceptFeatured is true.
    return occasion.id.equals(this.getOccasionId(), ignoreCase = true) ||
            (this.isFeature && occasion.isFeatured && !exceptFeatured)
}

fun Clothe.toEntity(): ClotheEntity = ClotheEntity(
    createdAt = createdAt,
    updatedAt = updatedAt,
    isFeature = isFeature,
    clotheId = id,
    uri = uri,
    thumbnailUri = thumbnailUri,
    imageId = imageId,
    clothType = clothType.value,
    sourceType = sourceType.type,
    gender = gender.value,
    occasion = occasion,
    category = category,
    national = national,
    colors = colors,
    seasons = seasons,
    isServerData = isServerData
)

/**
 * A null gender is parsed as an empty string, and a null isFeature reads as false.
 */
fun ClotheEntity.toModel(): Clothe = Clothe(
    id = clotheId,
    uri = uri,
    thumbnailUri = thumbnailUri,
    imageId = imageId,
    clothType = ClothType.fromValue(clothType),
    sourceType = SourceType.fromType(sourceType),
    isServerData = isServerData,
    createdAt = createdAt,
    updatedAt = updatedAt,
    gender = Gender.fromValue(gender ?: ""),
    occasion = occasion,
    category = category,
    national = national,
    colors = colors,
    seasons = seasons,
    isFeature = isFeature == true
)
