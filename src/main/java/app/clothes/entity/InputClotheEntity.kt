package app.clothes.entity

/**
 * Holds the same fields as ClotheEntity, in the same order, so saveOutfit builds it positionally
 * from a clothe's values.
 */
data class InputClotheEntity(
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
