package app.editor2;

import app.clothes.AwaitSourceJob;
import app.core.Unit;
import app.coroutines.CoroutineScope;
import app.telrevel.content.RefreshEffect;
import app.telrevel.ui.PaywallKt;
import app.telrevel.ui.PrefetchCoroutine;
import app.telrevel.ui.RefreshRoutine;
import app.telrevel.ui.RetrySuspendJob;
import app.telrevel.ui.SyncCoroutine;
import app.functions.Callback;
import app.imagepicker.ui.PendingActionCoroutine;
import app.imagepicker.ui.SourceAwaiter;
import app.launch.CoroutineLaunchers;
import app.repository.ClotheRepository;

/**
 * Each mode optionally logs an event, launches a repository job in the scope, and runs onDone
 * through an adapter when the job completes.
 */
public final class ClickActionLambda implements Callback {
    public final int mode;
    public final CoroutineScope scope;
    public final ClotheRepository viewModel;
    public final Callback onDone;

    public ClickActionLambda(CoroutineScope scope, ClotheRepository viewModel, Callback onDone, int mode) {
        this.mode = mode;
        this.scope = scope;
        this.viewModel = viewModel;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                // Logging happens before the launch, so the event is recorded even if launching
                // fails.
                PaywallKt.logEvent("SAVED_CLICK_CLOSE");
                var block = new SavedCloseJob(viewModel, null);
                var job = CoroutineLaunchers.async(scope, null, null, block, 3);
                // The adapter tag differs per mode. Keep the tag and job pairing unchanged when
                // adding or reordering modes.
                job.invokeOnCompletion(new CallbackAdapter(onDone, 3));
                break;
            }
            case 1: {
                PaywallKt.logEvent("SAVED_CLICK_TRY_NEW");
                var block = new SavedTryNewJob(viewModel, null);
                var job = CoroutineLaunchers.async(scope, null, null, block, 3);
                job.invokeOnCompletion(new CallbackAdapter(onDone, 4));
                break;
            }
            case 2: {
                // Modes 0, 2, 6 and 7 log the same event, even though they launch different jobs.
                PaywallKt.logEvent("SAVED_CLICK_CLOSE");
                var block = new AwaitSourceJob(viewModel, null);
                var job = CoroutineLaunchers.async(scope, null, null, block, 3);
                job.invokeOnCompletion(new CallbackAdapter(onDone, 5));
                break;
            }
            case 3: {
                // Modes 3, 8 and the default log nothing before launching.
                var block = new RefreshEffect(viewModel, null);
                var job = CoroutineLaunchers.async(scope, null, null, block, 3);
                job.invokeOnCompletion(new CallbackAdapter(onDone, 7));
                break;
            }
            case 4: {
                PaywallKt.logEvent("GUIDELINE_CLICK_GOT_IT");
                var block = new SourceAwaiter(viewModel, null);
                var job = CoroutineLaunchers.async(scope, null, null, block, 3);
                job.invokeOnCompletion(new CallbackAdapter(onDone, 8));
                break;
            }
            case 5: {
                PaywallKt.logEvent("GUIDELINE_CLICK_GOT_IT");
                var block = new PendingActionCoroutine(viewModel, null);
                var job = CoroutineLaunchers.async(scope, null, null, block, 3);
                job.invokeOnCompletion(new CallbackAdapter(onDone, 9));
                break;
            }
            case 6: {
                PaywallKt.logEvent("SAVED_CLICK_CLOSE");
                var block = new RefreshRoutine(viewModel, null);
                var job = CoroutineLaunchers.async(scope, null, null, block, 3);
                job.invokeOnCompletion(new CallbackAdapter(onDone, 10));
                break;
            }
            case 7: {
                PaywallKt.logEvent("SAVED_CLICK_CLOSE");
                var block = new PrefetchCoroutine(viewModel, null);
                var job = CoroutineLaunchers.async(scope, null, null, block, 3);
                job.invokeOnCompletion(new CallbackAdapter(onDone, 12));
                break;
            }
            case 8: {
                var block = new SyncCoroutine(viewModel, null);
                var job = CoroutineLaunchers.async(scope, null, null, block, 3);
                job.invokeOnCompletion(new CallbackAdapter(onDone, 11));
                break;
            }
            default: {
                // Any mode above 8, or a negative one, launches the retry job.
                var block = new RetrySuspendJob(viewModel, null);
                var job = CoroutineLaunchers.async(scope, null, null, block, 3);
                job.invokeOnCompletion(new CallbackAdapter(onDone, 13));
            }
        }
        return Unit.INSTANCE;
    }
}
