/*
 * Holds one ComposableLambda wrapping ScreenSingletons.LAMBDA_9, created once at class
 * initialization.
 */
package app.editor2;

import app.composable.ComposableLambda;

public abstract class TitleStyles {
    public static final ComposableLambda titleStyle;

    static {
        titleStyle = new ComposableLambda(-1836533717, ScreenSingletons.LAMBDA_9, false);
    }
}
