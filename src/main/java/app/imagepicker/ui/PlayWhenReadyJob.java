package app.imagepicker.ui;

import androidx.media3.exoplayer.ExoPlayer;

/**
 * Coroutine body that passes playWhenReady straight to the player's W setter. It runs to
 * completion without suspending.
 */
public final class PlayWhenReadyJob extends fa.i_2 implements oa.e_2 {

    public final boolean playWhenReady;
    public final ExoPlayer player;

    public PlayWhenReadyJob(boolean playWhenReady, ExoPlayer player, da.e_2 continuation) {
        super(2, continuation);
        this.playWhenReady = playWhenReady;
        this.player = player;
    }

    @Override
    public final da.e_2 h(da.e_2 continuation, Object obj) {
        return new PlayWhenReadyJob(playWhenReady, player, continuation);
    }

    @Override
    public final Object m(Object obj, Object obj2) {
        za.y_2 coroutineScope = (za.y_2) obj;
        return ((PlayWhenReadyJob) h((da.e_2) obj2, coroutineScope)).n(Z9.D_2.a);
    }

    @Override
    public final Object n(Object obj) {
        ea.a_2 coroutineSingletons = ea.a_2.COROUTINE_SUSPENDED;
        com.facebook.internal.y_2.b0(obj);
        // Both branches call the same setter, and only the argument differs.
        if (playWhenReady) {
            ((b2.A_2) player).W(true);
        } else {
            ((b2.A_2) ((G4.g_2) player)).W(false);
        }
        return Z9.D_2.a;
    }
}
