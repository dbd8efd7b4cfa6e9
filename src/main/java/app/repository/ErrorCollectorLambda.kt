package app.repository

import com.calvoza.telrevel.data.model.ClotheSection
import com.calvoza.telrevel.data.model.OutfitSection
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * Logs the error and emits the fallback value of the flow selected by [caseIndex].
 */
internal suspend fun FlowCollector<Any?>.collectError(caseIndex: Int, t: Throwable) {
    Timber.e(t)
    // Indexes 0 and 1 share one fallback, and any index other than 0 to 3 (negative too) gets the
    // outfit section.
    when (caseIndex) {
        0, 1                -> emit(EmptyEvent)
        2                   -> emit(emptyList<Any?>())
        3                   -> emit(ClotheSection(0, emptyList()))
        else                -> emit(OutfitSection(0, emptyList()))
    }
}
