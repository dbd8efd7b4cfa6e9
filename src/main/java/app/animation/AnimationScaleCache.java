/*
 * Keeps one state stream per Context that follows the system animator duration scale, and also
 * finds a composition parent stored in a View's tag. On the first request for a context, a content
 * observer on the global setting feeds a channel, a block stream reads that channel, and a sharing
 * coroutine launched in its own scope copies the values into a mutable state seeded with the
 * current setting. Later calls for the same context return the cached read-only wrapper. Nothing
 * in this class removes entries, so each cached context stays referenced by the map.
 */
package app.animation;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import java.util.LinkedHashMap;

public abstract class AnimationScaleCache {
    /**
     * Maps each Context to its read-only scale stream; every access here synchronizes on the map
     * itself.
     */
    public static final LinkedHashMap cache = new LinkedHashMap();

    /**
     * Returns null both when the tag is unset and when it holds an object of another type.
     */
    public static final runtime.CompositionParent getViewState(View view) {
        Object tag = view.getTag(R.id.composition_context);
        if (tag instanceof runtime.CompositionParent) {
            return (runtime.CompositionParent) tag;
        }
        return null;
    }

    // One shared stream of the animator duration scale per context, fed by a settings observer.
    public static final flow.StateStream getAnimationScale(Context context) {
        LinkedHashMap map = cache;
        flow.StateStream scale;
        // The lookup and the insert share one lock, so two callers racing on the same context get
        // one observer and one coroutine, not two.
        synchronized (map) {
            Object obj = map.get(context);
            if (obj == null) {
                ContentResolver contentResolver = context.getContentResolver();
                Uri uriFor = Settings.Global.getUriFor("animator_duration_scale");
                channels.EventChannel channel = com.bumptech.glide.d_2.e(-1, 6, null);
                Handler handler = app.clothe.PortraitUi.createHandler(Looper.getMainLooper());
                ScaleContentObserver observer = new ScaleContentObserver(channel, handler);
                AnimatorScaleObserver producer = new AnimatorScaleObserver(contentResolver, uriFor, observer, channel, context);
                flow.BlockStream upstream = new flow.BlockStream(producer);
                coroutines.ParentJob job = coroutines.CoroutineLaunchers.createJob();
                scheduling.WorkScheduler scheduler = coroutines.DispatcherRegistry.scheduler;
                coroutinecontext.ExecutionContext scopeContext = app.occasion.TryOnComposablesKt.combine(job, dispatch.DispatcherHolder.dispatcher);
                dispatch.ContextBoundScope scope = new dispatch.ContextBoundScope(scopeContext);
                flow.SubscriptionStart started = new flow.SubscriptionStart(0L, Long.MAX_VALUE);
                // The current setting is read synchronously, falling back to 1.0 when unset, so
                // readers have a value before the observer fires.
                Float initial = Settings.Global.getFloat(context.getContentResolver(), "animator_duration_scale", 1.0F);
                sharing.SharingSetup setup = flow.StreamFactory.prepareSharing(upstream);
                flow.MutableStateStream state = flow.StreamFactory.mutableState(initial);
                // Undispatched start is used unless the start policy equals the eager one, in
                // which case the coroutine starts with the default dispatch.
                coroutines.StartMode start = started.equals(flow.StartPolicies.eager) ? coroutines.StartMode.DEFAULT : coroutines.StartMode.UNDISPATCHED;
                flow.Stream source = (flow.Stream) setup.upstream;
                flow.ShareBlock shareBlock = new flow.ShareBlock(started, source, state, initial, null);
                coroutines.CoroutineLaunchers.launchWith(scope, (coroutinecontext.ExecutionContext) setup.context, start, shareBlock);
                // Callers get a read-only view; only the sharing coroutine writes to the mutable
                // state.
                obj = new flow.ReadOnlyStateStream(state);
                map.put(context, obj);
            }
            scale = (flow.StateStream) obj;
        }
        return scale;
    }
}
