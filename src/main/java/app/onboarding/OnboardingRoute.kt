/*
 * A parameterless serializable destination, and the NavController call that navigates to it.
 */
package app.onboarding

import androidx.navigation.NavController
import kotlinx.serialization.Serializable

/** The onboarding pager's destination. */
@Serializable
object OnboardingRoute

fun NavController.navigateToOnboarding() = navigate(OnboardingRoute)
