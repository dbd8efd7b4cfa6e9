package app.clothes.entity

/**
 * Only the descriptive fields after updatedAt may be null. colors and seasons are sets, so
 * repeated values collapse.
 */
data class ClotheEntity(
    val id: String,

    val uri: String,
    val thumbnailUri: String,
    val imageId: String,
    val clothType: String,
    val sourceType: String,
    val isServerData: Boolean,

    val createdAt: Long,
    val updatedAt: Long,
    val gender: String?,
    val occasion: String?,
    val category: String?,
    val national: String?,
    val colors: Set<String>?,
    val seasons: Set<String>?,
    val isFeature: Boolean?
)
