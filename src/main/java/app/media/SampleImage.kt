/*
 * Pairs a sample image's id string with its thumbnail URL.
 */
package app.media

data class SampleImage(
    val id: String,
    val thumbnailUrl: String
)
