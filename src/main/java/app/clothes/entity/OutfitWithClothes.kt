/*
 * Bundles one OutfitEntity with a mutable ArrayList of InputClotheEntity values.
 */
package app.clothes.entity

import com.calvoza.telrevel.data.local.room.entity.OutfitEntity

data class OutfitWithClothes(
    val outfit: OutfitEntity,

    val clothes: ArrayList<InputClotheEntity>,
)
