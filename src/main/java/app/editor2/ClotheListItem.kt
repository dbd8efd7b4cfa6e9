/*
 * Wraps a Clothe as a ClotheEntry by copying its fields into the base constructor. The entry's
 * isFeature comes from clothe.isServerData and its isPurchased from clothe.isFeature. Equality,
 * hash and string form use only the wrapped clothe.
 */
package app.editor2

import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.model.getOccasionId

class ClotheListItem(val clothe: Clothe) :ClotheEntry(
    id = clothe.id,
    thumbnailUrl = clothe.thumbnailUri,
    sourceType = clothe.sourceType,
    isFeature = clothe.isServerData,
    occasionId = getOccasionId(clothe),
    isPurchased = clothe.isFeature,
    national = clothe.national,
) {
    override fun hashCode(): Int = clothe.hashCode()

    override fun toString(): String = "ClotheItem(clothe=$clothe)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClotheListItem) return false

        return clothe == other.clothe
    }
}
