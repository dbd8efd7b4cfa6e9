package app.home

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The home destination. MainRoute.java is its compiled form (an object route whose serializer
 * app.haze.ModuleProvider builds under this serial name).
 */
@Serializable
@SerialName("com.calvoza.telrevel.screen.main.MainRoute")
object HomeRoute
