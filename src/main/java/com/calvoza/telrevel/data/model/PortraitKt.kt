/*
 * Maps portraits to and from PortraitEntity.
 */
package com.calvoza.telrevel.data.model

import app.clothes.entity.PortraitEntity

/**
 * Copies id, uri, isGood, imageId and the timestamps; isServerData and gender are set to constants
 * rather than read from the model.
 */
fun Portrait.toEntity(): PortraitEntity {
    return PortraitEntity(
        id = this.id,
        uri = this.uri,
        thumbnailUri = this.uri,
        isGood = this.isGood,
        imageId = this.imageId,
        isServerData = false,
        gender = null,
        createdAt = this.createdAt,
        updatedAt = this.updatedAt
    )
}

/**
 * Copies every field as it is, so reading keeps the stored gender and server flag.
 */
fun PortraitEntity.toModel(): Portrait {
    return Portrait(
        id = this.id,
        uri = this.uri,
        thumbnailUri = this.thumbnailUri,
        isGood = this.isGood,
        imageId = this.imageId,
        isServerData = this.isServerData,
        gender = this.gender,
        createdAt = this.createdAt,
        updatedAt = this.updatedAt
    )
}
