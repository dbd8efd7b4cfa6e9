/*
 * Portrait image record holding an id, a uri, a thumbnail uri, an isGood flag, an optional image
 * id and gender, and timestamps.
 */
package com.calvoza.telrevel.data.model

data class Portrait(
    val id: String,
    val uri: String,
    val thumbnailUri: String,
    val isGood: Boolean,
    val imageId: String?,
    val isServerData: Boolean,
    val gender: String?,
    val createdAt: Long,
    val updatedAt: Long
)
