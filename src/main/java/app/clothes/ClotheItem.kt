package app.clothes

/** The select-clothe sheet's name for the editor's clothe list item. */
typealias ClotheItem = app.editor2.ClotheEntry
