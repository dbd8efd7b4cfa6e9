/*
 * Emits the filter that the filter repository fetches into the collector, once.
 */
package app.imagepicker.ui

import kotlinx.coroutines.flow.FlowCollector

suspend fun forwardFirstValue(collector: FlowCollector<Any?>, viewModel: PickerViewModel) {
    collector.emit(viewModel.filterRepository.fetchFilter())
}
