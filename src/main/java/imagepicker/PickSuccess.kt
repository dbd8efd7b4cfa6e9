/*
 * Pick outcome holding the asset id and its image category.
 */
package imagepicker

import app.media.ImageCategory

data class PickSuccess(
    val assetId: String,
    val objectType: ImageCategory
) : PickResult()
