package app.coroutines

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.OutfitRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/**
 * The base of the app's screen view models: holds the repository every one of them is built with
 * (the first definition argument in ServiceDefinitions); [loadContent] is the retry entry point
 * the screens call after an error.
 */
open class BaseViewModel(val userRepository: OutfitRepository) : ViewModel() {
    open fun loadContent() {}
}

/** The flow as a state of this view model's scope, [initial] until it emits. */
fun <T> ViewModel.stateInScope(flow: Flow<T>, initial: T): StateFlow<T> =
    flow.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), initial)

/** The same, with the view model passed first (the form the decompiled callers use). */
@JvmName("stateInScopeOf")
fun <T> stateInScope(viewModel: ViewModel, flow: Flow<T>, initial: T): StateFlow<T> =
    viewModel.stateInScope(flow, initial)
