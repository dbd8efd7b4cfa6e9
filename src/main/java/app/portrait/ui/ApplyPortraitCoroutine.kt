package app.portrait.ui

import com.calvoza.telrevel.data.model.Portrait
import app.spotlight.HighlightController

class ApplyPortraitCoroutine(
    val portrait: Portrait,
    val repository: L.V1_2,
    val controller: HighlightController,
    val state: O.b0_2
) : suspend (za.y_2) -> Unit {
    override suspend fun invoke(scope: za.y_2) {
        // state is set first, then repository.b() runs. The active entry is closed only when one
        // exists.
        state.value = portrait
        repository.b()
        controller.activeEntry()?.close()
    }
}
