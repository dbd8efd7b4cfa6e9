package events

/** A picked image handed to the home screen to upload as a portrait: its uri and a label for the log. */
data class PickedImage(val uri: String, val label: String)
