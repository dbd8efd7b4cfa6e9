/*
 * Coroutine body that replaces an ExoPlayer's content with items built from a SnapAsset's uri,
 * then calls the player's R. invoke creates a fresh copy through h and runs n on it with Z9.D_2.a.
 * n first clears the player's list L and strips the removed entries from its order array i0. It
 * then inserts the new holders, builds a timeline and start index from them, and hands the change
 * to H.E.a under code 17. Finally it applies the new playback info through c0, before R.
 */
package app.imagepicker.ui;

import android.net.Uri;

import androidx.media3.exoplayer.ExoPlayer;

import app.media.SnapAsset;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public final class PreparePlaybackJob extends fa.i_2 implements oa.e_2 {

    public final ExoPlayer player;
    public final SnapAsset mediaSource;

    public PreparePlaybackJob(ExoPlayer player, SnapAsset mediaSource, da.e_2 continuation) {
        super(2, continuation);
        this.player = player;
        this.mediaSource = mediaSource;
    }

    @Override
    public final da.e_2 h(da.e_2 continuation, Object obj) {
        return new PreparePlaybackJob(player, mediaSource, continuation);
    }

    @Override
    public final Object m(Object obj, Object obj2) {
        za.y_2 coroutineScope = (za.y_2) obj;
        return ((PreparePlaybackJob) h((da.e_2) obj2, coroutineScope)).n(Z9.D_2.a);
    }

    @Override
    public final Object n(Object obj) {
        ea.a_2 coroutineSingletons = ea.a_2.COROUTINE_SUSPENDED;
        com.facebook.internal.y_2.b0(obj);
        SnapAsset snapAsset = mediaSource;
        // Builds a media item for the asset's uri
        int defaultValue = U1.w_2.g;
        U1.o_2 clippingBuilder = new U1.o_2();
        V6.H_2 listConstant = V6.L_2.x;
        V6.o0_2 emptyEntries = V6.o0_2.A;
        List list = Collections.emptyList();
        V6.o0_2 emptyImmutableList = V6.o0_2.A;
        U1.r_2 liveBuilder = new U1.r_2();
        U1.u_2 requestMetadata = U1.u_2.a;
        Uri uri = snapAsset.uri;
        // A null uri leaves the local configuration null, so the item is still built but carries
        // no uri.
        U1.t_2 localConfiguration = uri != null
                ? new U1.t_2(uri, null, null, list, emptyImmutableList, -9223372036854775807L)
                : null;
        U1.w_2 mediaItem = new U1.w_2("", new U1.q_2(clippingBuilder), localConfiguration, new U1.s_2(liveBuilder), U1.y_2.B, requestMetadata);
        ExoPlayer exoPlayer = player;
        G4.g_2 basePlayer = (G4.g_2) exoPlayer;
        V6.o0_2 mediaItems = V6.L_2.r(mediaItem);
        b2.A_2 playerImpl = (b2.A_2) basePlayer;
        // Replaces the player's playlist with the single item
        playerImpl.e0();
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < mediaItems.z; i++) {
            arrayList.add(playerImpl.N.a((U1.w_2) mediaItems.get(i)));
        }
        playerImpl.e0();
        playerImpl.I(playerImpl.D0);
        playerImpl.E();
        // The e0 field is raised by one before the list is changed.
        playerImpl.e0++;
        ArrayList arrayList2 = playerImpl.L;
        // Entries are removed from the last index down to 0, so L ends up empty and no index
        // shifts during the loop.
        if (!arrayList2.isEmpty()) {
            int size = arrayList2.size();
            for (int index = size - 1; index >= 0; index--) {
                arrayList2.remove(index);
            }
            k2.Y_2 shuffleOrder = playerImpl.i0;
            int[] oldOrder = shuffleOrder.b;
            // newOrder loses one slot per removed entry. Values in 0..size-1 are skipped, negative
            // values are kept, and values at or above size drop by size. Example: size 2 and
            // oldOrder {1, 0, 3, -1} skip 1 and 0, map 3 to 1 at position 0, and keep -1 at
            // position 1, giving {1, -1}.
            int[] newOrder = new int[oldOrder.length - size];
            int removed = 0;
            for (int pos = 0; pos < oldOrder.length; pos++) {
                int value = oldOrder[pos];
                if (value < 0 || value >= size) {
                    int target = pos - removed;
                    if (value >= 0) {
                        value -= size;
                    }
                    newOrder[target] = value;
                } else {
                    removed++;
                }
            }
            // The new order's Random is seeded from the old order's generator a, so its randomness
            // continues from that generator.
            playerImpl.i0 = new k2.Y_2(newOrder, new Random(shuffleOrder.a.nextLong()));
        }
        ArrayList arrayList3 = new ArrayList();
        // L is empty at this point, so inserting each holder at its own index puts the new items
        // at positions 0, 1 and so on, in list order.
        for (int index = 0; index < arrayList.size(); index++) {
            b2.V_2 holder = new b2.V_2((k2.a_2) arrayList.get(index), playerImpl.M);
            arrayList3.add(holder);
            arrayList2.add(index, new b2.z_2(holder.b, holder.a));
        }
        playerImpl.i0 = playerImpl.i0.a(arrayList3.size());
        b2.b0_2 timeline = new b2.b0_2(arrayList2, playerImpl.i0);
        boolean isEmpty = timeline.p();
        int windowCount = timeline.d;
        if (!isEmpty && -1 >= windowCount) {
            throw new U1.m_2();
        }
        // startIndex can be -1, and the state choice below handles that value.
        int startIndex = timeline.a(playerImpl.d0);
        long unsetTime = -9223372036854775807L;
        b2.W_2 playbackInfo = playerImpl.O(playerImpl.D0, timeline, playerImpl.P(timeline, startIndex, -9223372036854775807L));
        int state = playbackInfo.e;
        // The state returned by O is kept when startIndex is -1 or that state is 1. Otherwise it
        // becomes 2 for a non-empty timeline with startIndex below windowCount, and 4 in any other
        // case. Example: a non-empty timeline with windowCount 1 and startIndex 0 gives 2.
        if (startIndex != -1 && state != 1) {
            if (!timeline.p() && startIndex < windowCount) {
                state = 2;
            } else {
                state = 4;
            }
        }
        b2.W_2 newPlaybackInfo = playbackInfo.g(state);
        long startPosition = X1.x_2.E(unsetTime);
        playerImpl.H.E.a(17, new b2.D_2(arrayList3, playerImpl.i0, startIndex, startPosition)).b();
        // The boolean argument is true only when the new info's b.a differs from D0's and D0.a.p()
        // returns false.
        playerImpl.c0(newPlaybackInfo, 0, !playerImpl.D0.b.a.equals(newPlaybackInfo.b.a) && !playerImpl.D0.a.p(), 4, playerImpl.F(newPlaybackInfo), -1, false);
        ((b2.A_2) exoPlayer).R();
        return Z9.D_2.a;
    }
}
