package app.clothes.entity

/**
 * A row of the portrait table. imageId and gender may be null.
 */
data class PortraitEntity(
    val id: String,
    val uri: String,
    val thumbnailUri: String,
    val isGood: Boolean,
    val imageId: String?,
    val isServerData: Boolean,
    val gender: String?,
    val createdAt: Long,
    val updatedAt: Long,
)
