package app.traditionalcostume

import androidx.navigation.NavController
import app.telrevel.ui.TraditionalCostumesRoute

/** The traditional-costume catalogue. */
fun NavController.navigateToTraditionalCostumes() = navigate(TraditionalCostumesRoute.INSTANCE)
