package app.importclothe

import androidx.navigation.NavController
import app.clothe.ImportClotheFromOnlineStoreRoute

/** The online-store import screen, opened on [storeUrl]. */
fun NavController.navigateToImportClotheFromOnlineStore(storeUrl: String) =
    navigate(ImportClotheFromOnlineStoreRoute(storeUrl))
