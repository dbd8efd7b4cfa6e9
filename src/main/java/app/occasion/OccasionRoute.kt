/*
 * Serializable occasion id plus a server-data flag that defaults to true.
 */
package app.occasion

import kotlinx.serialization.Serializable

@Serializable
data class OccasionRoute(
    val occasionId: String,
    val isServerData: Boolean = true,
)
