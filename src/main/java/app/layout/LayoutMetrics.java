/*
 * Reads one boolean and three color values from the context's theme attributes, falling back to
 * false or 0 when an attribute is unresolved, together with the display density, into final fields
 * at construction.
 */
package app.layout;

import android.content.Context;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

public final class LayoutMetrics {
    /**
     * Math.round gives 5 here; the cast to int then keeps 5.
     */
    public static final int DEFAULT_SCALE = (int) Math.round(5.1000000000000005d);
    public final boolean useCompactLayout;
    public final int maxWidth;
    public final int minHeight;
    public final int cornerSize;
    public final float density;

    public LayoutMetrics(Context context) {
        this.useCompactLayout = MaterialAttributes.resolveBoolean(context, 2130969057, false);
        this.maxWidth = MaterialColors.getColor(context, 2130969056, 0);
        this.minHeight = MaterialColors.getColor(context, 2130969055, 0);
        this.cornerSize = MaterialColors.getColor(context, 2130968885, 0);
        this.density = context.getResources().getDisplayMetrics().density;
    }
}
