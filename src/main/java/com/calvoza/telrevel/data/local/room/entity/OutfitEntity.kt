package com.calvoza.telrevel.data.local.room.entity

/**
 * An outfit result that holds its portrait inline; id is 0 unless one is given.
 */
data class OutfitEntity(
    val id: Long = 0L,
    val resultUrl: String,
    val portrait: EmbeddedPortrait,
    val createdAt: Long,
    val updatedAt: Long,
)
