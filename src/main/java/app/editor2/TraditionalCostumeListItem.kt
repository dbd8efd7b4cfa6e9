/*
 * Wraps a TraditionalCostume as a ClotheEntry. Every costume counts as featured and not purchased,
 * and its occasion id is stored lowercased, which belongsToOccasion then compares
 * case-insensitively. Equality, hash and string form use only the wrapped costume.
 */
package app.editor2

import com.calvoza.telrevel.data.model.SourceType
import com.calvoza.telrevel.data.remote.network.response.TraditionalCostume

class TraditionalCostumeListItem(val traditionalCostume: TraditionalCostume) : ClotheEntry(
    id = traditionalCostume.id,
    thumbnailUrl = traditionalCostume.thumbnailUrl,
    sourceType = SourceType.fromType(traditionalCostume.sourceType),
    isFeature = true,
    occasionId = traditionalCostume.occasion.lowercase(),
    isPurchased = false,
    national = traditionalCostume.national,
){
    override fun hashCode(): Int = traditionalCostume.hashCode()

    override fun toString(): String = "TraditionalCostumeItem(traditionalCostume=$traditionalCostume)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TraditionalCostumeListItem) return false

        return traditionalCostume == other.traditionalCostume
    }
}
