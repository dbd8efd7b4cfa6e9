package app.clothes.entity

/**
 * Only isFeature and the descriptive fields after sourceType may be null. colors and seasons are sets, so
 * repeated values collapse.
 */
data class ClotheEntity(
    val createdAt: Long,
    val updatedAt: Long,
    val isFeature: Boolean?,
    // EntityWriteAdapter (Java) reads this as a field.
    @JvmField
    val clotheId: String,

    val uri: String,
    val thumbnailUri: String,
    val imageId: String,
    val clothType: String,
    val sourceType: String,

    val gender: String?,
    val occasion: String?,
    val category: String?,
    val national: String?,
    val colors: Set<String>?,
    val seasons: Set<String>?,
    val isServerData: Boolean,
)
