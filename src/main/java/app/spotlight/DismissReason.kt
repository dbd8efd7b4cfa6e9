package app.spotlight

/**
 * How a highlight ended; the guide logs HOME_GUIDE_DISMISS for [Dismissed] (ordinal 0) and
 * HOME_GUIDE_CLICK_GOT_IT for [GotIt] (ordinal 1).
 */
enum class DismissReason { Dismissed, GotIt }
