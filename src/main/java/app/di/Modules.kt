package app.di

import app.deeplink.DeepLinkManager
import app.navigation.NavigationHolder
import B9.DiLambdaDispatcher
import org.koin.dsl.module

// The app's Koin modules (started by TelreVelApp, as CallbackDispatcher kind 0 names them); each
// is built by its DiLambdaDispatcher registration block.

/** The app scope, session store, remote config, repositories, billing and image helpers. */
val coreModule = module {
    DiLambdaDispatcher(7).invoke(this)
    // The pending deep link holder that HomeViewModel (definition 15) and MainActivity share; no
    // registration block of the app names it.
    single { DeepLinkManager() }
    // MainActivity's restore-time premium gate.
    single { NavigationHolder() }
}

/** The Room database and its four DAOs. */
val dataModule = module { DiLambdaDispatcher(6).invoke(this) }

/** The screens' view models. */
val viewModelModule = module { DiLambdaDispatcher(9).invoke(this) }
