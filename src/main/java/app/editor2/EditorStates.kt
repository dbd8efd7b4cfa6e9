package app.editor2

import com.calvoza.telrevel.data.model.Occasion
import kotlinx.coroutines.delay

// The editor's state and helper types that its callers use and no file declares. Where the code
// names one thing twice, the second name points at the declared one.

/** The view model's state is the screen's EditorUiState (same sixteen fields). */
typealias PortraitUiState = EditorUiState

/** The view model under the name the decompiled screen pieces use. */
typealias PortraitViewModel = FittingRoomViewModel

/** A traditional costume in the editor's lists. */
typealias CostumeItem = TraditionalCostumeListItem

/** The editor's busy state: idle, or a generation in progress at [progress] percent. */
open class LoadingState(val progress: Int) {
    object Idle : LoadingState(0)
}

/** An error to show, or none. */
open class ErrorState(val error: Throwable?) {
    object None : ErrorState(null)
}

/** A dialog to show over the editor, or none. */
open class DialogState {
    object None : DialogState()
    /** The daily limit is used up. */
    object LimitReached : DialogState()
}

/** A finished result of the decompiled screen (UrlSuccess). */
abstract class ScreenState

/** A finished image load of the decompiled editor (SuccessResult). */
abstract class UriResult

/** A photo picked in the editor is being checked (PortraitLoader, SampleClotheLoader). */
object LoadingContent : DialogState()

/** The loaders' names for no dialog and for a refused photo. */
typealias IdleContent = DialogState.None
typealias ErrorContent = ObjectErrorState

/** A one-off message, or none. */
open class MessageState(val message: String?) {
    object None : MessageState(null)
}

/** The coach-mark steps of the editor. */
enum class GuideStep { None, ClotheSelection, GeneratingButton }

/** The bottom panel's mode. */
sealed class PanelMode {
    object Collapsed : PanelMode()
    object Expanded : PanelMode()
}

/** A popup over the editor. */
sealed class PopupType {
    object None : PopupType()
    object Rating : PopupType()
    object Feedback : PopupType()
    class Toast(val message: String) : PopupType()
}

/** The result of saving the shown image to the gallery. */
sealed class SaveImageUiState {
    object Idle : SaveImageUiState()
    class Success(val uri: String) : SaveImageUiState()
}

/** What the editor's top bar offers. */
data class TopBarState(val canUndo: Boolean = false, val canRedo: Boolean = false, val canSave: Boolean = false)

/** Whether an editor list entry belongs to an occasion (the rule of belongsToOccasion). */
object OccasionMatcher {
    fun matches(entry: ClotheEntry, occasion: Occasion, isFeatureUser: Boolean): Boolean =
        entry.belongsToOccasion(occasion, isFeatureUser)
}

/** Shows a coach-mark step after the editor has settled. */
suspend fun GuideDelayCoroutine(step: GuideStep, viewModel: FittingRoomViewModel) {
    delay(500)
    viewModel.showTooltip(step)
}

/** The daily-limit settings the editor reads (remote config's DAILY_LIMIT_USAGE). */
class EditorLimitConfig(private val remoteConfig: app.remoteconfig.RemoteConfigManager) {
    fun getConfig() = remoteConfig.getDailyLimitUsage()
}

/** The editor's undo and redo stacks of result snapshots. */
class UndoRedoHolder {
    val undoStack = ArrayDeque<UndoRedoState>()
    val redoStack = ArrayDeque<UndoRedoState>()

    /** A new snapshot ends the redo history. */
    val clearsRedoOnPush = true

    fun push(state: UndoRedoState) {
        undoStack.addLast(state)
        if (clearsRedoOnPush) redoStack.clear()
    }

    fun canUndo(): Boolean = undoStack.size > 1

    fun canRedo(): Boolean = redoStack.isNotEmpty()
}
