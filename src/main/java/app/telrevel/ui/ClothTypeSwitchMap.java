/*
 * Maps ClothType ordinals to small case numbers: TOP to 1, BOTTOM to 2, FULL_SET to 3, and any
 * other constant to 0.
 */
package app.telrevel.ui;

import com.calvoza.telrevel.data.model.ClothType;

// Ordinal lookup table for switches over ClothType.
public abstract class ClothTypeSwitchMap {
    public static final int[] $SwitchMap$com$calvoza$telrevel$data$model$ClothType;

    static {
        // The array is sized from values(), so every ordinal has a slot, including constants not
        // listed here.
        int[] ordinals = new int[ClothType.values().length];
        // Each store sits in its own try, so a constant missing from ClothType at run time leaves
        // its slot at 0 instead of failing class initialization.
        try {
            ordinals[ClothType.TOP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ClothType.BOTTOM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ClothType.FULL_SET.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$calvoza$telrevel$data$model$ClothType = ordinals;
    }
}
