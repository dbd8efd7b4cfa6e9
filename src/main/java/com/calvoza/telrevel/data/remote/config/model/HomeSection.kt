/*
 * Lists the home sections, each tied to a fixed lowercase name used for lookup.
 */
package com.calvoza.telrevel.data.remote.config.model

enum class HomeSection(val sectionName: String) {
    AiChat("ai_chat"),
    PromotedCollection("promoted_collection"),
    Popular("popular"),
    YourPortraits("your_portraits"),
    OnlineStore("online_store"),
    GeneratedOutfits("generated_outfits");

    companion object {
        /**
         * Exact, case-sensitive match: "popular" gives Popular, but "Popular" or unknown names
         * give null.
         */
        fun from(sectionName: String): HomeSection? =
            entries.firstOrNull { it.sectionName == sectionName }
    }
}
