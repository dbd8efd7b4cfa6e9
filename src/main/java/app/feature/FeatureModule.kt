package app.feature

import B9.DiLambdaDispatcher
import org.koin.dsl.module

/** The asset picker: device media, sample photos and its view model. */
val featureModule = module { DiLambdaDispatcher(23).invoke(this) }
