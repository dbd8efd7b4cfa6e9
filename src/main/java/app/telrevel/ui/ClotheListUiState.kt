package app.telrevel.ui

/** The our-clothes list's state under the name the list content uses. */
typealias ClotheListUiState = OurClotheUiState
