/*
 * Creates two shared ComposableLambda instances once, at class initialization. Each wraps a
 * ButtonSlots member under its own fixed integer key.
 */
package app.editor2;

import app.composable.ComposableLambda;

public abstract class ButtonStyles {
    public static final ComposableLambda primaryStyle;
    public static final ComposableLambda secondaryStyle;

    static {
        primaryStyle = new ComposableLambda(2140393140, ButtonSlots.BUTTON_TWO, false);
        secondaryStyle = new ComposableLambda(1561666343, ButtonSlots.BUTTON_THREE, false);
    }
}
