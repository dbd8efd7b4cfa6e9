/*
 * Pairs one numeric outfit id with one string clothe id.
 */
package app.clothes.entity

data class OutfitClotheCrossRef(
    val outfitId: Long,

    val clotheId: String,
)
