package app.imagepicker.ui

import kotlinx.coroutines.flow.Flow

/** The picker's pick-processing states as PickupCollector collects them: the view model's flow as it is. */
class PickupStateFlow<T>(source: Flow<T>, @Suppress("UNUSED_PARAMETER") kind: Int) : Flow<T> by source
