/*
 * Keeps two shared static W.a_2 values, over ScreenSingletons.lambda0 and ButtonSlots.lambda0,
 * each with its own fixed int.
 */
package app.editor2;

public abstract class ScreenLambdaHolder {
   public static final W.a_2 contentLambda =

           new W.a_2(2111085965, app.editor2.ScreenSingletons.lambda0, false);
   public static final W.a_2 previewLambda =

           new W.a_2(879936449, app.editor2.ButtonSlots.lambda0, false);
}
