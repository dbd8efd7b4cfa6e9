package app.media

/**
 * What the picker lists: photos, videos, or both (MediaRepository's and the picker config's
 * names; MediaQuery read the same three values as IMAGE, VIDEO and ALL).
 */
enum class MediaType { PHOTO, VIDEO, PHOTO_AND_VIDEO }
