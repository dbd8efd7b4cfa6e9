package app.home

/*
 * The callback types of the home screen. The decompiled code typed these parameters as
 * app.animation's R8-merged function references (ActionLambda, ActionDispatcher,
 * PairActionDispatcher); the navigation graph hands the home screen plain function references
 * (navController::navigateToSetting, ::navigateToImportClotheFromOnlineStore, ::navigateToOccasion),
 * so the home screen takes plain function types.
 */

/** A navigation with no argument (settings, new clothes, popular clothes, portraits, costumes). */
typealias NavCallback = () -> Unit

/** Opens the online-store import with a store's url, or with none. */
typealias StoreCallback = (String?) -> Unit

/** Opens an occasion: its id and whether it is the server's. */
typealias OccasionCallback = (Any?, Any?) -> Unit

/** An item of a home section: a portrait, a clothe or an outfit. */
typealias ItemCallback = (Any?) -> Unit
