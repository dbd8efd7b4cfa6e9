package app.home

/**
 * The one-off events of the home screen (HomeViewModel.updateState): update prompts, errors and
 * the editor navigation; None until something happens.
 */
open class MainEvent {
    object None : MainEvent()
    object Cleared : MainEvent()
    object Idle : MainEvent()
}
