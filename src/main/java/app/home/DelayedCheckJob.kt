/*
 * After a 500 ms pause, reads the first stored tooltip value and turns showTooltip on only if that
 * value is false.
 */
package app.home

import app.session.getDataStore2
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

internal suspend fun HomeViewModel.delayedCheckJob() {
    delay(500)
    val isTooltipShown = tooltipShownFlow(getDataStore2(dataStore.appContext).data).first()
    if (!isTooltipShown) mutableScreenState.update { it.copy(showTooltip = true) }
}
