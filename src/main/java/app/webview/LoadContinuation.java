package app.webview;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
    public final ScreenState this$0;
    public int label;
    public Object result;

    public LoadContinuation(ScreenState screenState, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = screenState;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label before re-entering collectCommands. Whatever that returns,
        // this method passes on to the caller.
        this.label |= Integer.MIN_VALUE;
        // the value returned by the call is passed on
        return this.this$0.collectCommands(null, this);
    }
}
