/*
 * invoke makes a fresh copy through create, carrying the same flag and player. It runs
 * invokeSuspend on that copy with Unit and returns what it returns. The scope argument is only
 * cast and never read, so any non-CoroutineScope first argument fails with a ClassCastException.
 */
package app.imagepicker.ui;

import androidx.media3.exoplayer.ExoPlayer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that passes playWhenReady straight to the player's setPlayWhenReady. It runs to
 * completion without suspending.
 */
public final class PlayWhenReadyJob extends SuspendLambda implements Function2<Object, Object, Object> {

    public final boolean playWhenReady;
    public final ExoPlayer player;

    public PlayWhenReadyJob(boolean playWhenReady, ExoPlayer player, Continuation continuation) {
        // Arity 2 matches the two invoke arguments, a scope and a continuation.
        super(2, continuation);
        this.playWhenReady = playWhenReady;
        this.player = player;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PlayWhenReadyJob(playWhenReady, player, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        return ((PlayWhenReadyJob) create(coroutineScope, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown before the player is touched, so setPlayWhenReady is never
        // called on that path.
        ResultKt.throwOnFailure(obj);
        if (playWhenReady) {
            player.setPlayWhenReady(true);
        } else {
            player.setPlayWhenReady(false);
        }
        return Unit.INSTANCE;
    }
}
