/*
 * Serializable navigation route carrying a single image URI string.
 */
package pelneno

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.calvoza.telrevel.screen.main.wardrobe.onlinestore.crop.PelneNoRoute")
data class PelneNoRoute(val uri: String) {
    companion object {
    }
}
