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
) {
    /** The app's own items (server catalogue clothes and costumes): tab 0, with occasions. */
    val isOurs: Boolean get() = isFeature

    /** The refresh code's name for the same tab-0 flag. */
    val isYours: Boolean get() = isOurs

    /** Only the app's own items are sorted into occasions. */
    val supportsOccasion: Boolean get() = isOurs

    /** The clothe's own "feature" flag (a featured catalogue item). */
    val isFeatured: Boolean get() = isPurchased

    /** The image shown for the entry. */
    val uri: String get() = thumbnailUrl

    fun matchesOccasion(occasion: com.calvoza.telrevel.data.model.Occasion, isFeatureUser: Boolean): Boolean =
        belongsToOccasion(occasion, isFeatureUser)
}
