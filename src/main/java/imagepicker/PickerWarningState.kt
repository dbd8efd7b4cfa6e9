package imagepicker

/**
 * The dialog a rejected pick shows (ImagePickerViewModel.dialogState): string resources for its
 * title, text and optional second button; containsNsfwContent marks an NSFW rejection.
 */
data class PickerWarningState(
    val title: Int,
    val content: Int,
    val negativeButton: Int?,
    val containsNsfwContent: Boolean,
)
