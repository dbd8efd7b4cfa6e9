package app.repository

/**
 * The events of a try-on: [InProgress] with the task's progress, [Success] with the result image,
 * [EmptyEvent] when the task failed or timed out.
 */
sealed class TaskEvent {
    /**
     * The names the clothes try-on (genOutfitTimeout) gives the same three events, as
     * `TryonEvent.Progress/Result/Empty`.
     */
    companion object {
        val Empty: TaskEvent
            get() = EmptyEvent

        fun Progress(taskId: String?, progress: Int): TaskEvent = InProgress(taskId, progress)

        fun Result(url: String?, isNSFW: Boolean): TaskEvent = Success(url, isNSFW)
    }
}

/** The task failed, timed out or could not be created. */
object EmptyEvent : TaskEvent()

/** The clothes try-on's name for [TaskEvent]. */
typealias TryonEvent = TaskEvent
