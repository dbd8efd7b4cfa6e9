package com.calvoza.telrevel.data.local.room.entity

/**
 * Portrait fields kept inside an outfit; gender is the only field that may be null.
 */
data class EmbeddedPortrait(
    val id: String,
    val uri: String,
    val thumbnailUri: String,
    val imageId: String,
    val isServerData: Boolean,
    val isGood: Boolean,
    val gender: String?,
)
