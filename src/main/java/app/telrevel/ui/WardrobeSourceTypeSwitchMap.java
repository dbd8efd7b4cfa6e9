/*
 * Maps SourceType ordinals to case numbers: TOP to 1, BOTTOM to 2, FULL_SET to 3, and other
 * constants to 0. This table is built separately from the one in SourceTypeSwitchMap.
 */
package app.telrevel.ui;

import com.calvoza.telrevel.data.model.SourceType;

// Ordinal lookup table for switches over SourceType.
public abstract class WardrobeSourceTypeSwitchMap {
    public static final int[] $SwitchMap$com$calvoza$telrevel$data$model$SourceType;

    static {
        int[] ordinals = new int[SourceType.values().length];
        // A constant missing at run time is caught per entry and left at 0, so the remaining
        // entries are still filled and class initialization does not fail.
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
