/*
 * Holds selected categories, occasions, seasons and colors; an empty set means no restriction.
 */
package app.telrevel.ui

data class FilterResult(
    val categories: Set<String> = emptySet(),
    val occasions: Set<String> = emptySet(),
    val seasons: Set<String> = emptySet(),
    val colors: Set<String> = emptySet()
)
