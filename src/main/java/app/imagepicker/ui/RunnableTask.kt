package app.imagepicker.ui

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/** SerialExecutor's link: runs [runnable] once the previous task is done, whatever its outcome. */
class RunnableTask(private val runnable: Runnable, private val kind: Int) : Continuation<Void, Task<Void>> {
    override fun then(previous: Task<Void>): Task<Void> {
        runnable.run()
        return Tasks.forResult(null)
    }
}
