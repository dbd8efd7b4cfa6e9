package app.portrait.ui

class AwaitStateCoroutine(
    val repository: L.V1_2
) : suspend (za.y_2) -> Unit {
    override suspend fun invoke(scope: za.y_2) {
        // Calls repository.b() alone and leaves selection and the active entry unchanged.
        repository.b()
    }
}
