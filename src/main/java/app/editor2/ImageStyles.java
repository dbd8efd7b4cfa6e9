/*
 * Holds one ComposableLambda wrapping ScreenSingletons.LAMBDA_6, created once at class
 * initialization.
 */
package app.editor2;

import app.composable.ComposableLambda;

public abstract class ImageStyles {
    public static final ComposableLambda imageStyle;

    static {
        imageStyle = new ComposableLambda(1730931587, ScreenSingletons.LAMBDA_6, false);
    }
}
