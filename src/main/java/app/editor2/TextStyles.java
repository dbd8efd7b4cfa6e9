/*
 * Five shared ComposableLambda instances created once, when the class initializes. The first two
 * wrap ScreenSingletons members and the last three wrap ButtonSlots members, each under its own
 * fixed integer key. All of them pass false as the third argument.
 */
package app.editor2;

import app.composable.ComposableLambda;

public abstract class TextStyles {
    public static final ComposableLambda headerStyle;
    public static final ComposableLambda subtitleStyle;
    public static final ComposableLambda bodyStyle;
    public static final ComposableLambda captionStyle;
    public static final ComposableLambda labelStyle;

    static {
        headerStyle = new ComposableLambda(1817539692, ScreenSingletons.LAMBDA_7, false);
        subtitleStyle = new ComposableLambda(-540116708, ScreenSingletons.LAMBDA_8, false);
        bodyStyle = new ComposableLambda(-128325365, ButtonSlots.TWO_ARGS, false);
        captionStyle = new ComposableLambda(-2139129376, ButtonSlots.THREE_ARGS, false);
        labelStyle = new ComposableLambda(597208393, ButtonSlots.FOUR_ARGS, false);
    }
}
