/*
 * Emits the filter fetched from filterRepository once into the given collector.
 */
package app.clothe

import kotlinx.coroutines.flow.FlowCollector

suspend fun ClotheViewModel.collectOnlineStoreFilter(collector: FlowCollector<Any?>) {
    collector.emit(filterRepository.fetchFilter())
}
