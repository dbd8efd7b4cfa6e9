package imagepicker

/** The media-read access PermissionRequester found: none asked yet, all, only selected media, none. */
enum class PermissionState { Unknown, Granted, PartialAccess, Denied }
