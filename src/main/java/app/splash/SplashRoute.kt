package app.splash

import kotlinx.serialization.Serializable

/** The start destination: the splash screen that runs the startup sequence. */
@Serializable
object SplashRoute
