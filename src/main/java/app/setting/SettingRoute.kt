package app.setting

import androidx.navigation.NavController
import kotlinx.serialization.Serializable

/** The settings screen's destination (home's settings icon). */
@Serializable
object SettingRoute

fun NavController.navigateToSetting() = navigate(SettingRoute)
