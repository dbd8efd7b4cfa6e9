package imagepicker

/** Pick result of an image the server refused (NSFW, not a clothe, or a model validation code). */
data object PickNsfwRejected : PickResult()
