package app.imagepicker.ui

import L.V1_2

class SourceAwaiter(
    private val repository: V1_2
)
{
    suspend operator fun invoke() {
        // Suspends for as long as this call does.
        repository.b()
    }

}
