package routes

/** The navigation callbacks PortraitEditorScreen (the home destination) receives from the graph. */
typealias RouteAction = () -> Unit

/** navigateToOccasion: occasion id, whether it is the server's. */
typealias RouteHandler = (String, Boolean) -> Unit

/** navigateToImportClotheFromOnlineStore: the store url. */
typealias RouteCallback = (String) -> Unit
