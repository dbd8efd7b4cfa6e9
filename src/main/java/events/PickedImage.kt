package events

/** A picked image handed to the home screen to upload as a portrait: its uri, and as label the clothe id the editor then opens with. */
data class PickedImage(val uri: String, val label: String)
