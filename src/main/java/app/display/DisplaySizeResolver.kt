/*
 * Data class holding only a Context; it declares no other members.
 */
package app.display

import android.content.Context

data class DisplaySizeResolver(
    val context: Context
) {
}
