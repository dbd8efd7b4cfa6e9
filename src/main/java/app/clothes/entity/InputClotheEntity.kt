package app.clothes.entity

/**
 * Holds the same fields as ClotheEntity but puts the timestamps last, so positional arguments do
 * not carry over between the two.
 */
data class InputClotheEntity(
    // EntityWriteAdapter (Java) reads this as a field.
    @JvmField
    val clotheId: String,

    val uri: String,
    val thumbnailUri: String,
    val imageId: String,
    val clothType: String,
    val sourceType: String,
    val isServerData: Boolean,

    val gender: String?,
    val occasion: String?,
    val category: String?,
    val national: String?,
    val colors: Set<String>?,
    val seasons: Set<String>?,
    val isFeature: Boolean?,
    val createdAt: Long,
    val updatedAt: Long,
)
