/*
 * Exposes the costume list as a StateFlow built by stateInScope from a flow whose body is
 * CostumeLoadCoroutine, starting from an empty CostumeListState until the load emits.
 */
package app.telrevel.ui

import app.coroutines.BaseViewModel
import app.coroutines.stateInScope
import app.repository.AppRepository
import app.repository.OutfitRepository
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow

class CostumeViewModel(
    userRepository: OutfitRepository,
    val repository: AppRepository,
) : BaseViewModel(userRepository) {
    val costumesFlow: StateFlow<CostumeListState> = stateInScope(
        this,
        flow(CostumeLoadCoroutine(this)),
        CostumeListState(emptyList())
    )
}
