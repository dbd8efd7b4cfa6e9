package app.dialog

/**
 * A warning or error dialog of the pickers and the home screen: string resources for its title,
 * text and button; isWarningState marks a warning rather than an error.
 */
data class PickerWarningState(
    val errorTitle: Int,
    val errorDescription: Int,
    val negativeButtonTitle: Int?,
    val isWarningState: Boolean,
)
