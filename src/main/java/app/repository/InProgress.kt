/*
 * Task event carrying an optional task id and a progress value.
 */
package app.repository

data class InProgress(val taskId: String?, val progress: Int) : TaskEvent()
