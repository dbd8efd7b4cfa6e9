package app.cache

/** A try-on result's key: the portrait and the sorted ids of the clothes, joined with ", ". */
data class OutfitCacheKey(val outfitId: String, val itemIds: String)

/**
 * The editor's results of this session, by portrait and clothes, so going back to an earlier
 * selection shows its result again; [lastEntry] is the most recent one.
 */
class OutfitCache {
    val cache: MutableMap<OutfitCacheKey, String> = HashMap()
    var lastEntry: Pair<OutfitCacheKey, String>? = null

    fun getEditedUri(portraitId: String, clotheIds: List<String>): String? =
        cache[OutfitCacheKey(portraitId, clotheIds.sorted().joinToString())]
}
