package app.home;

import android.content.Context;
import android.content.Intent;

import com.calvoza.telrevel.screen.editor.EditorActivity;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * A coroutine suspend lambda that opens the editor for the given portrait and
 * clothing item, then clears the pending deep link.
 */
public final class StartEditorLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Context context;
    public final NavigateToEditor args;
    public final HomeViewModel viewModel;

    /**
     * Constructs a StartEditorLambda with the specified context, arguments and view model.
     *
     * @param context The Android context used to start the editor
     * @param args The portrait and clothing ids to open
     * @param viewModel The HomeViewModel whose pending deep link is cleared
     * @param continuation The continuation to resume when done
     */
    public StartEditorLambda(Context context, NavigateToEditor args, HomeViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.args = args;
        this.viewModel = viewModel;
    }

    /**
     * Creates a new instance of this lambda bound to the given completion.
     *
     * @param completion the {@link Continuation completion} to be resumed
     * @return a new {@link Continuation} instance
     */
    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // The new instance shares context, args and viewModel with this one, and obj is ignored.
        final NavigateToEditor args = this.args;
        final HomeViewModel viewModel = this.viewModel;
        return new StartEditorLambda(this.context, args, viewModel, completion);
    }

    /**
     * Creates a new instance for the given completion and runs it.
     *
     * @param scope the coroutine scope
     * @param continuation the completion to be resumed
     * @return {@link Unit}
     */
    @Override
    public final Object invoke(Object scope, Object continuation) {
        StartEditorLambda lambda = (StartEditorLambda) create(scope, (Continuation) continuation);
        Unit result = Unit.INSTANCE;
        // invokeSuspend's return is dropped, so invoke always returns Unit.
        lambda.invokeSuspend(result);
        return result;
    }

    /**
     * Starts the editor activity and clears the pending deep link.
     *
     * @param result the value the coroutine is resumed with
     * @return {@link Unit}
     */
    @Override
    public final Object invokeSuspend(Object result) {

        // This body never suspends; every path returns Unit.
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure(result);
        final Context context = this.context;
        // The ids are read from args when the body runs, and args is shared by every instance create
        // makes.
        Intent intent = EditorActivity.createIntent(context, this.args.getPortraitId(), this.args.getClothId(), null);
        // The editor starts before the deep link is cleared; if startActivity throws,
        // clearPendingDeepLink is skipped and the link stays pending.
        context.startActivity(intent);

        viewModel.clearPendingDeepLink();

        return Unit.INSTANCE;
    }
}
