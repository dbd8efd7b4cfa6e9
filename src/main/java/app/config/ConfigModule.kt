package app.config

import B9.DiLambdaDispatcher
import org.koin.dsl.module

/** Consent and the ad managers, which the remote config switches on and off. */
val configModule = module { DiLambdaDispatcher(2).invoke(this) }
