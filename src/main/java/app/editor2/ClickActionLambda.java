/*
 * Runs the close or continue action of a bottom sheet. invoke optionally logs an event, starts a
 * coroutine in the captured scope that hides the SheetState, and returns Unit at once without
 * waiting for it. onDone is never called directly. It is wrapped in a CallbackAdapter together
 * with a per-mode number and attached to the job's completion, so it is reached only after the
 * hide call has ended.
 */
package app.editor2;

import androidx.compose.material3.SheetState;
import app.telrevel.ui.PaywallKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;

/**
 * Each mode optionally logs an event, launches a job that hides the sheet in the scope, and runs
 * onDone through an adapter when the job completes.
 */
public final class ClickActionLambda implements Function0 {
    public final int mode;
    public final CoroutineScope scope;
    /**
     * Holds the SheetState whose suspend hide call every mode's job makes.
     */
    public final SheetState viewModel;
    public final Function0 onDone;

    public ClickActionLambda(CoroutineScope scope, SheetState viewModel, Function0 onDone, int mode) {
        this.mode = mode;
        this.scope = scope;
        this.viewModel = viewModel;
        this.onDone = onDone;
    }

    /** Every mode's job: a suspend block that hides the sheet. */
    private Function2 hideSheet() {
        // The captured scope argument is ignored. The coroutine's continuation goes to hide, so
        // the block stays suspended until hide returns or is cancelled.
        return (scope, continuation) -> viewModel.hide((Continuation) continuation);
    }

    @Override
    public final Object invoke() {
        // Modes 0, 2, 6 and 7 log SAVED_CLICK_CLOSE. Mode 1 logs SAVED_CLICK_TRY_NEW. Modes 4 and
        // 5 log GUIDELINE_CLICK_GOT_IT. Mode 3, mode 8 and the default log nothing.
        switch (mode) {
            case 0: {
                // The event is logged synchronously, before the job exists, so it is recorded even
                // if hiding later fails or is cancelled.
                PaywallKt.logEvent("SAVED_CLICK_CLOSE");
                var block = hideSheet();
                // EmptyCoroutineContext adds nothing, so the job runs in the scope's own context.
                // CoroutineStart.DEFAULT schedules it immediately.
                Deferred job = BuildersKt.async(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
                // invokeOnCompletion fires when the job finishes normally, fails or is cancelled,
                // and fires at once if the job is already done. The adapter is therefore called in
                // each of those outcomes.
                job.invokeOnCompletion((Function1) new CallbackAdapter(onDone, 3));
                break;
            }
            case 1: {
                PaywallKt.logEvent("SAVED_CLICK_TRY_NEW");
                var block = hideSheet();
                Deferred job = BuildersKt.async(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
                job.invokeOnCompletion((Function1) new CallbackAdapter(onDone, 4));
                break;
            }
            case 2: {
                PaywallKt.logEvent("SAVED_CLICK_CLOSE");
                var block = hideSheet();
                Deferred job = BuildersKt.async(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
                job.invokeOnCompletion((Function1) new CallbackAdapter(onDone, 5));
                break;
            }
            case 3: {
                var block = hideSheet();
                Deferred job = BuildersKt.async(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
                job.invokeOnCompletion((Function1) new CallbackAdapter(onDone, 7));
                break;
            }
            case 4: {
                PaywallKt.logEvent("GUIDELINE_CLICK_GOT_IT");
                var block = hideSheet();
                Deferred job = BuildersKt.async(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
                job.invokeOnCompletion((Function1) new CallbackAdapter(onDone, 8));
                break;
            }
            case 5: {
                PaywallKt.logEvent("GUIDELINE_CLICK_GOT_IT");
                var block = hideSheet();
                Deferred job = BuildersKt.async(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
                job.invokeOnCompletion((Function1) new CallbackAdapter(onDone, 9));
                break;
            }
            case 6: {
                PaywallKt.logEvent("SAVED_CLICK_CLOSE");
                var block = hideSheet();
                Deferred job = BuildersKt.async(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
                job.invokeOnCompletion((Function1) new CallbackAdapter(onDone, 10));
                break;
            }
            case 7: {
                PaywallKt.logEvent("SAVED_CLICK_CLOSE");
                var block = hideSheet();
                Deferred job = BuildersKt.async(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
                job.invokeOnCompletion((Function1) new CallbackAdapter(onDone, 12));
                break;
            }
            case 8: {
                var block = hideSheet();
                Deferred job = BuildersKt.async(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
                job.invokeOnCompletion((Function1) new CallbackAdapter(onDone, 11));
                break;
            }
            // Any mode outside 0 to 8, negative values included, lands here and logs nothing.
            default: {
                var block = hideSheet();
                Deferred job = BuildersKt.async(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
                job.invokeOnCompletion((Function1) new CallbackAdapter(onDone, 13));
            }
        }
        return Unit.INSTANCE;
    }
}
