package app.clothes.entity

/**
 * A row of the portrait table. imageId and gender may be null.
 */
data class PortraitEntity(
    // EntityWriteAdapter (Java) reads these as fields.
    @JvmField
    val id: String,
    @JvmField
    val uri: String,
    @JvmField
    val thumbnailUri: String,
    @JvmField
    val isGood: Boolean,
    @JvmField
    val imageId: String?,
    @JvmField
    val isServerData: Boolean,
    @JvmField
    val gender: String?,
    @JvmField
    val createdAt: Long,
    @JvmField
    val updatedAt: Long,
)
