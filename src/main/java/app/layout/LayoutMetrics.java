package app.layout;

import android.content.Context;

import com.facebook.appevents.g_2;

public final class LayoutMetrics {
    /**
     * Math.round turns 5.1000000000000005 into 5.
     */
    public static final int DEFAULT_SCALE = (int) Math.round(5.1000000000000005d);
    public final boolean useCompactLayout;
    public final int maxWidth;
    public final int minHeight;
    public final int cornerSize;
    public final float density;

    public LayoutMetrics(Context context) {
        this.useCompactLayout = com.bumptech.glide.d_2.t(context, 2130969057, false);
        this.maxWidth = g_2.s(context, 2130969056, 0);
        this.minHeight = g_2.s(context, 2130969055, 0);
        this.cornerSize = g_2.s(context, 2130968885, 0);
        // The density is copied once, so later display changes do not update this object.
        this.density = context.getResources().getDisplayMetrics().density;
    }
}
