package app.portrait.ui

class ScrollToStartCoroutine(
    val contentState: A.I_2
) : suspend (za.y_2) -> Unit {
    /**
     * The value read from contentState.f is taken when invoke runs, not when this is built.
     */
    override suspend fun invoke(scope: za.y_2) {
        val density = (contentState.f.value as A.w_2).h
        androidx.compose.foundation.lazy.layout.j.a
        val scrollScope = contentState.e
        // Animated scroll back to the first item
        scrollScope.x(androidx.compose.foundation.lazy.layout.i_2(2, density, scrollScope, 0, 100, null))
    }
}
