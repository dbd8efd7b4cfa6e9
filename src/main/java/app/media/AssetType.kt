package app.media

/** What a device asset is. */
enum class AssetType { PHOTO, VIDEO }
