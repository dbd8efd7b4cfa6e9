package app.clothe

suspend fun floatUpdateCoroutine(
    updater: u.c_2,
    value: Float
) {
    updater.c(value)
}
