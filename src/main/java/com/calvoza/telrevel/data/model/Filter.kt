/*
 * Groups the category, occasion, season and color lists that filtering offers.
 */
package com.calvoza.telrevel.data.model

data class Filter(
    val categories: List<Category>,
    val occasions: List<Occasion>,
    val seasons: List<Season>,
    val colors: List<Color>
)
