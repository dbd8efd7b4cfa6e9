package app.imagepicker.data

/** An image of the picker's own graph, as its preview click hands it on ("detail?id=..."). */
data class PickerImage(val id: Long)
