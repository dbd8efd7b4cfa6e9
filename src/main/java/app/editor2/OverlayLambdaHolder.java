/*
 * Keeps one shared static W.a_2 over ScreenSingletons.lambda1, whose body emits no content.
 */
package app.editor2;

public abstract class OverlayLambdaHolder {
   public static final W.a_2 overlayLambda =

           new W.a_2(-1353794670, app.editor2.ScreenSingletons.lambda1, false);
}
