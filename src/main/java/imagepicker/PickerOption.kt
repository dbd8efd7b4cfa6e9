package imagepicker

/** The choices of the update-permission dialog: select more media, or open the app's settings. */
enum class PickerOption { SELECT_MORE, SETTINGS }
