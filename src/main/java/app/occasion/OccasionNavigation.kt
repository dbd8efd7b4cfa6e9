package app.occasion

import androidx.navigation.NavController

/** The clothes of one occasion ([isServerData]: the occasion comes from the server's catalogue). */
fun NavController.navigateToOccasion(occasionId: String, isServerData: Boolean) =
    navigate(OccasionRoute(occasionId, isServerData))
