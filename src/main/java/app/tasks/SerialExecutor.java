/*
 * Runs work on a delegate ExecutorService: enqueue chains each runnable onto tail so it starts
 * only after the previous tail completes, while execute skips that chain.
 */
package app.tasks;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import app.imagepicker.ui.RunnableTask;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class SerialExecutor implements Executor {
  public final ExecutorService delegate;
  public final Object lock = new Object();
  public Task<Void> tail = Tasks.forResult(null);

  public SerialExecutor(ExecutorService delegate) {
    this.delegate = delegate;
  }

  @SuppressWarnings("unchecked")
  public final Task<Void> enqueue(Runnable runnable) {
    // The lock stops two callers from continuing the same tail, which would drop one link from the
    // chain.
    synchronized (lock) {
      tail = tail.continueWithTask(delegate, new RunnableTask(runnable, 16));
      return tail;
    }
  }

  @Override
  public final void execute(Runnable command) {
    delegate.execute(command);
  }
}
