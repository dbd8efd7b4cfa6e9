package app.editor2

import com.calvoza.telrevel.data.model.SourceType

/**
 * An item of the editor's and the select-clothe sheet's clothe lists: a clothe of the wardrobe
 * (ClotheListItem) or a traditional costume (TraditionalCostumeListItem), with the fields their
 * constructors pass.
 */
abstract class ClotheEntry(
    val id: String,
    val thumbnailUrl: String,
    val sourceType: SourceType,
    val isFeature: Boolean,
    val occasionId: String?,
    val isPurchased: Boolean,
    val national: String?,
)
