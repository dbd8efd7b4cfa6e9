package app.portrait

import androidx.navigation.NavController
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** All the user's portraits: home's "See all" on the your-portraits section. */
@Serializable
@SerialName("com.calvoza.telrevel.screen.main.home.portrait.PortraitRoute")
object PortraitRoute

fun NavController.navigateToPortrait() = navigate(PortraitRoute)
