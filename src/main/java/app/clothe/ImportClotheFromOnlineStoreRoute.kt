/*
 * Serializable holder of an optional store URL, encoded under a fixed serial name rather than its
 * class name.
 */
package app.clothe

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.calvoza.telrevel.screen.main.wardrobe.onlinestore.ImportClotheFromOnlineStoreRoute")
data class ImportClotheFromOnlineStoreRoute(
    val storeUrl: String?
)
