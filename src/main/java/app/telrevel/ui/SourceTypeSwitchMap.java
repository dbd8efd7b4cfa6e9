/*
 * Maps SourceType ordinals to case numbers: TOP to 1, BOTTOM to 2, FULL_SET to 3, and every other
 * constant to 0.
 */
package app.telrevel.ui;

import com.calvoza.telrevel.data.model.SourceType;

// Ordinal lookup table for switches over SourceType.
public abstract class SourceTypeSwitchMap {
    public static final int[] $SwitchMap$com$calvoza$telrevel$data$model$SourceType;

    static {
        int[] ordinals = new int[SourceType.values().length];
        // Each store has its own try, so a constant absent from SourceType at run time leaves its
        // slot at 0 instead of failing class initialization.
        try {
            ordinals[SourceType.TOP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[SourceType.BOTTOM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[SourceType.FULL_SET.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$calvoza$telrevel$data$model$SourceType = ordinals;
    }
}
