/*
 * Reads the stored flag for the picker's object type from the DataStore and emits its negation
 * once.
 */
package app.imagepicker.ui

import app.coroutines.FlowBlock
import app.session.getDataStore2
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

suspend fun toggleEnabled(collector: FlowCollector<Any?>, viewModel: PickerViewModel) {
    // Ordinals 0 and 1 use different FlowBlock variants, and any other ordinal throws. first()
    // takes the first value, and a non-Boolean fails the cast.
    val enabled = when (viewModel.pickerConfig.objectType.ordinal) {
        0 -> FlowBlock(getDataStore2(viewModel.dataStore.appContext).data, 13).first()
        1 -> FlowBlock(getDataStore2(viewModel.dataStore.appContext).data, 14).first()
        else -> throw NoWhenBranchMatchedException()
    } as Boolean
    collector.emit(!enabled)
}
