/*
 * Keeps one shared static W.a_2 built from ScreenSingletons.lambda5 and a fixed int.
 */
package app.editor2;

public abstract class BottomBarLambdaHolder {
   public static final W.a_2 bottomBarLambda =

           new W.a_2(-255800320, app.editor2.ScreenSingletons.lambda5, false);
}
