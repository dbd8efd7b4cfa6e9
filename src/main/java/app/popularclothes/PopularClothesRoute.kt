package app.popularclothes

import androidx.navigation.NavController
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The full list of popular clothes: home's "See all" on the popular section. */
@Serializable
@SerialName("com.calvoza.telrevel.screen.main.home.popularclothe.PopularClothesRoute")
object PopularClothesRoute

fun NavController.navigateToPopularClothes() = navigate(PopularClothesRoute)
