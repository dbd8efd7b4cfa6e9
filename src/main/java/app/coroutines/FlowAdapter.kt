/*
 * Adapts one of several sources into a cold flow, with kind choosing how collect reads source: an
 * array's elements, a single value, a suspending block run against a scoped collector, or another
 * flow whose values pass through a mapping collector.
 */
package app.coroutines

import app.flowcore.ScopedCollector
import app.repository.ModelMappingCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.coroutineContext

class FlowAdapter(
    val source: Any?,
    val kind: Int) : Flow<Any?> {

    /**
     * A bare block always gets kind 2.
     */
    constructor(block: suspend (Any?) -> Unit) : this(block, 2)

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> for (element in source as Array<*>) {
                collector.emit(element)
            }
            1 -> collector.emit(source)
            2 -> {
                val scope = ScopedCollector(collector, coroutineContext)
                try {
                    (source as suspend (Any?) -> Unit).invoke(scope)
                } finally {
                    // Closing in finally runs even when the block throws or is cancelled.
                    scope.close()
                }
            }
            3 -> (source as PortraitFlow).collect(ModelMappingCollector(collector, 6))
            4 -> (source as NationalFlow).collect(ModelMappingCollector(collector, 7))
            5 -> (source as PortraitViewModelFlow).collect(ModelMappingCollector(collector, 11))
            6 -> (source as NationalViewModelFlow).collect(ModelMappingCollector(collector, 12))
            else -> (source as NationalViewModelFlow).collect(ModelMappingCollector(collector, 17))
        }
    }
}
