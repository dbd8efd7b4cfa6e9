package app.telrevel.ui

import app.bootstrap.BaseViewModel
import app.repository.AppRepository
import app.repository.OutfitRepository
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow

class CostumeViewModel(
    userRepository: OutfitRepository,
    val repository: AppRepository,
) : BaseViewModel(userRepository) {
    /**
     * The empty CostumeListState is the starting value and stays until the single request emits.
     */
    val costumesFlow: StateFlow<CostumeListState> = com.facebook.internal.y_2.a0(
        this,
        flow(CostumeLoadCoroutine(this)),
        CostumeListState(emptyList())
    )
}
