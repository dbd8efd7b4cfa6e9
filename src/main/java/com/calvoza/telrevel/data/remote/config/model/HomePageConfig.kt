/*
 * Home page settings: a collection id, a string-keyed map of collection names, and visible section
 * names.
 */
package com.calvoza.telrevel.data.remote.config.model

import com.google.gson.annotations.SerializedName as b_2

data class HomePageConfig(
    @b_2("collection_id")
    val collectionId: String?,
    @b_2("collection_name")
    val collectionName: Map<String, String>?,
    @b_2("visible_sections")
    val visibleSections: List<String>?,
)
