package app.media

/**
 * What a picked image is for: a clothe or a portrait (the picker's and the editor's categories),
 * or an object cut out of a photo (Object, DefaultObject), whose cached copy is watermarked.
 */
enum class ImageCategory {
    CLOTHE,
    PORTRAIT,
    Object,
    DefaultObject,
}
