package app.occasion

import com.calvoza.telrevel.data.model.Occasion
import com.calvoza.telrevel.data.model.Outfit

/** An occasion with its outfits (app.outfit.combineOccasionOutfits builds it). */
data class OccasionOutfits(val occasion: Occasion, val outfits: List<Outfit>)
