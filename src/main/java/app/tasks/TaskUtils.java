package app.tasks;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.m_2;

import java.util.concurrent.atomic.AtomicBoolean;

import executors.PassThroughContinuation;

/**
 * Helper methods for working with {@link Task} objects.
 */
public abstract class TaskUtils {

  /**
   * Continues both tasks with one shared continuation that completes the returned task.
   * The returned task is bound to the token of its own cancellation token source.
   *
   * @param taskOne The first task
   * @param taskTwo The second task
   * @return The task completed through the shared continuation.
   */
  @SuppressWarnings("unchecked")
  public static Task<Object> firstOf(Task<?> taskOne, Task<?> taskTwo) {
    // Cancelling this source cancels the returned task, because the completion source below is
    // built on its token.
    CancellationTokenSource cancelationTokenSource = new CancellationTokenSource();

    TaskCompletionSource<Object> completionSource =
            new TaskCompletionSource<>(cancelationTokenSource.getToken());

    AtomicBoolean setResultCalled = new AtomicBoolean(false);

    // Both tasks get this same continuation object, so they share one flag and one token source.
    m_2 continuation =
            new m_2(completionSource, setResultCalled, cancelationTokenSource, 8);

    taskOne.continueWithTask(passThrough, continuation);
    taskTwo.continueWithTask(passThrough, continuation);

    return completionSource.getTask();
  }

  /**
   * Static initialization sets this before firstOf can run, even though it is declared below it.
   */
  public static final PassThroughContinuation passThrough = new PassThroughContinuation(0);

}
