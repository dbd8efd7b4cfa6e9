/*
 * Starts one of six suspend jobs against the captured ClotheRepository in the captured scope and
 * returns Unit without waiting. The mode picks the job: 0 LoadStartJob, 1 LoadNextJob, 2
 * AwaitSignalJob, 3 AwaitTickJob, 4 AwaitStateCoroutine, and anything else LoadSuspendJob. Each
 * job gets an ErrorHandlerLambda completion handler. That handler calls onSuccess and then
 * onFailure without inspecting its argument, so completion always leads to both callbacks in that
 * order.
 */
package app.editor2;

import app.clothes.AwaitSignalJob;
import app.clothes.AwaitTickJob;
import app.core.Unit;
import app.coroutines.CoroutineScope;
import app.telrevel.ui.LoadSuspendJob;
import app.functions.Callback;
import app.launch.CoroutineLaunchers;
import app.portrait.ui.AwaitStateCoroutine;
import app.repository.ClotheRepository;

public final class LoadActionLambda implements Callback {
    public final int mode;
    public final CoroutineScope scope;
    public final ClotheRepository viewModel;
    public final Callback onSuccess;
    public final Callback onFailure;

    public LoadActionLambda(CoroutineScope scope, ClotheRepository viewModel, Callback onSuccess, Callback onFailure, int mode) {
        this.mode = mode;
        this.scope = scope;
        this.viewModel = viewModel;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                // Each job is built from the repository and a null second argument. Only the job
                // class differs between branches.
                var block = new LoadStartJob(viewModel, null);
                // Every branch calls the launcher with the same arguments apart from the block:
                // the scope, two nulls and the constant 3.
                var job = CoroutineLaunchers.async(scope, null, null, block, 3);
                // The handler's mode argument follows the branch number, except that the default
                // branch passes 6.
                job.invokeOnCompletion(new ErrorHandlerLambda(onSuccess, onFailure, 0));
                break;
            }
            case 1: {
                var block = new LoadNextJob(viewModel, null);
                var job = CoroutineLaunchers.async(scope, null, null, block, 3);
                job.invokeOnCompletion(new ErrorHandlerLambda(onSuccess, onFailure, 1));
                break;
            }
            case 2: {
                var block = new AwaitSignalJob(viewModel, null);
                var job = CoroutineLaunchers.async(scope, null, null, block, 3);
                job.invokeOnCompletion(new ErrorHandlerLambda(onSuccess, onFailure, 2));
                break;
            }
            case 3: {
                var block = new AwaitTickJob(viewModel, null);
                var job = CoroutineLaunchers.async(scope, null, null, block, 3);
                job.invokeOnCompletion(new ErrorHandlerLambda(onSuccess, onFailure, 3));
                break;
            }
            case 4: {
                var block = new AwaitStateCoroutine(viewModel, null);
                var job = CoroutineLaunchers.async(scope, null, null, block, 3);
                job.invokeOnCompletion(new ErrorHandlerLambda(onSuccess, onFailure, 4));
                break;
            }
            default: {
                var block = new LoadSuspendJob(viewModel, null);
                var job = CoroutineLaunchers.async(scope, null, null, block, 3);
                job.invokeOnCompletion(new ErrorHandlerLambda(onSuccess, onFailure, 6));
            }
        }
        return Unit.INSTANCE;
    }
}
