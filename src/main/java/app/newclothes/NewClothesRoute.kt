package app.newclothes

import androidx.navigation.NavController
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The full list of the promoted (newest) collection: home's "See all" on that section. */
@Serializable
@SerialName("com.calvoza.telrevel.screen.main.home.newclothe.NewClothesRoute")
object NewClothesRoute

fun NavController.navigateToNewClothes() = navigate(NewClothesRoute)
