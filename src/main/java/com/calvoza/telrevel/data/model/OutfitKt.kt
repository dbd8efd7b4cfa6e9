/*
 * Converts outfits between the domain model and the Room entity shapes. Writing turns the portrait
 * into a PortraitEntity before embedding it, and it leaves clothes out of the entity. Reading
 * starts from an OutfitWithClothes and rebuilds the portrait from the embedded row and each clothe
 * from its joined row.
 */
package com.calvoza.telrevel.data.model

import com.calvoza.telrevel.data.local.room.entity.OutfitEntity
import app.clothes.entity.OutfitWithClothes
import app.util.orFalse
import app.ui.util.toEmbeddedPortrait

/**
 * The portrait passes through Portrait.toEntity first, so that mapping's field choices carry into
 * the embedded copy.
 */
fun Outfit.toEntity(): OutfitEntity {
    return OutfitEntity(
        id = this.id,
        resultUrl = this.resultUrl,
        portrait = this.portrait.toEntity().toEmbeddedPortrait(),
        createdAt = this.createdAt,
        updatedAt = this.updatedAt
    )
}

/**
 * A null portrait gender becomes an empty string, and each clothe's type strings are parsed by
 * ClothType.fromValue and SourceType.fromType.
 */
fun OutfitWithClothes.toModel(): Outfit {
    // Portrait is built positionally, so its arguments must follow Portrait's parameter order; uri
    // and thumbnailUri are both strings and would swap unnoticed.
    return Outfit(
        id = this.outfit.id,
        resultUrl = this.outfit.resultUrl,
        // The portrait takes its timestamps from the outfit row.
        portrait = Portrait(
            this.outfit.portrait.id,
            this.outfit.portrait.uri,
            this.outfit.portrait.thumbnailUri,
            this.outfit.portrait.isGood,
            this.outfit.portrait.imageId,
            this.outfit.portrait.isServerData,
            this.outfit.portrait.gender.orEmpty(),
            this.outfit.createdAt,
            this.outfit.updatedAt
        ),
        clothes = this.clothes.map { clothe ->
            Clothe(
                id = clothe.clotheId,
                uri = clothe.uri,
                thumbnailUri = clothe.thumbnailUri,
                imageId = clothe.imageId,
                clothType = ClothType.fromValue(clothe.clothType),
                sourceType = SourceType.fromType(clothe.sourceType),
                isServerData = clothe.isServerData,
                createdAt = clothe.createdAt,
                updatedAt = clothe.updatedAt,
                gender = Gender.fromValue(clothe.gender.orEmpty()),
                occasion = clothe.occasion,
                category = clothe.category,
                national = clothe.national,
                colors = clothe.colors,
                seasons = clothe.seasons,
                isFeature = clothe.isFeature.orFalse()
            )
        },
        createdAt = this.outfit.createdAt,
        updatedAt = this.outfit.updatedAt
    )
}
