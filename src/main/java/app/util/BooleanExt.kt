package app.util

/** A null flag counts as false. */
fun Boolean?.orFalse(): Boolean = this ?: false
