/*
 * Extension helpers on ClotheEntry that branch on its two shown subclasses. belongsToOccasion
 * tests occasion membership, and toClothe turns an entry into a Clothe model. Any other
 * ClotheEntry subtype makes both helpers throw NoWhenBranchMatchedException.
 */
package app.editor2

import com.calvoza.telrevel.data.model.ClothType
import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.model.Gender
import com.calvoza.telrevel.data.model.Occasion
import com.calvoza.telrevel.data.model.isBelongToOccasion
import com.calvoza.telrevel.data.model.toSourceType

fun ClotheEntry.belongsToOccasion(occasion: Occasion, isFeatureUser: Boolean): Boolean {
    val occasionFilter: Boolean
    when {
        // Case 1: ClotheItem
        this is ClotheListItem -> {
            // Delegates to the Clothe model's isBelongToOccasion, which is the only branch that
            // uses isFeatureUser.
            occasionFilter = this.clothe.isBelongToOccasion(occasion, isFeatureUser)
        }

        // Case 2: TraditionalCostumeItem
        this is TraditionalCostumeListItem -> {
            // Compare occasion ID (ignoring case)
            occasionFilter = occasion.id.equals(this.occasionId, ignoreCase = true)
        }

        else -> {
            throw NoWhenBranchMatchedException()
        }
    }
    return occasionFilter
}

fun ClotheEntry.toClothe(): Clothe {
    val clothe: Clothe

    when {
        this is ClotheListItem -> {
            // A list item returns its wrapped instance unchanged instead of building a new Clothe.
            clothe = this.clothe
        }

        this is TraditionalCostumeListItem -> {
            val traditionalCostume = this.traditionalCostume
            // One System.currentTimeMillis value fills both time arguments, so each call stamps
            // the moment of conversion.
            val currentTime = System.currentTimeMillis()
            val clothType = ClothType.fromValue(traditionalCostume.sourceType)

            // Arguments are positional in Clothe's constructor order. The clothe type is derived
            // once and reused for the source type, and the flags, null and empty sets are fixed
            // for every costume.
            clothe = Clothe(
                traditionalCostume.id,
                traditionalCostume.url,
                traditionalCostume.thumbnailUrl,
                traditionalCostume.imageId,
                clothType,
                clothType.toSourceType(),
                true,
                currentTime,
                currentTime,
                Gender.fromValue(traditionalCostume.gender),
                traditionalCostume.occasion,
                null,
                traditionalCostume.national,
                emptySet(),
                emptySet(),
                false,
            )
        }

        else -> {
            throw NoWhenBranchMatchedException()
        }
    }

    return clothe
}
