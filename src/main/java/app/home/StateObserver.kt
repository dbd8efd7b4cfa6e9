/*
 * Calls bindSummary on each value emitted by observeUserPortraits while the flow keeps emitting.
 */
package app.home

import app.repository.OutfitRepository
import kotlinx.coroutines.flow.collectLatest

public suspend fun HomeViewModel.observeState() {
  this@observeState.portraitRepository.observeUserPortraits().collectLatest {
    it.bindSummary()
  }
}
