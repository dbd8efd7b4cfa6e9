/*
 * Maps each lifecycle event's ordinal to a small case number for switches: ON_STOP gives 1,
 * ON_START gives 2, and every other event stays 0.
 */
package app.imagepicker.ui;

public abstract class LifecycleEvents {
    // Ordinal lookup table for switches over lifecycle events
    public static final int[] $SwitchMap$androidx$lifecycle$o_2;

    static {
        int[] mapping = new int[androidx.lifecycle.Lifecycle.Event.values().length];
        // NoSuchFieldError is swallowed, so a missing constant leaves its slot at 0 rather than
        // failing class initialisation.
        try {
            mapping[androidx.lifecycle.Lifecycle.Event.ON_STOP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[androidx.lifecycle.Lifecycle.Event.ON_START.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$o_2 = mapping;
    }
}
