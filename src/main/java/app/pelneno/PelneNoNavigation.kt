package app.pelneno

import androidx.navigation.NavController
import pelneno.PelneNoRoute

/** Opens the crop screen (PelneNoScreen) for the image at [uri]: a camera temp file, a gallery or a store image. */
fun NavController.navigateToPelneNo(uri: String) {
    navigate(PelneNoRoute(uri))
}
