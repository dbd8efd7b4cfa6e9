/*
 * Keeps three shared static W.a_2 values. backLambda and actionLambda wrap ScreenSingletons
 * lambda3 and lambda4, whose bodies match, and titleLambda wraps ButtonSlots.lambda3.
 */
package app.editor2;

public abstract class ToolbarLambdaHolder {
   public static final W.a_2 backLambda =

           new W.a_2(1657223918, app.editor2.ScreenSingletons.lambda3, false);

   public static final W.a_2 actionLambda =

           new W.a_2(-506338590, app.editor2.ScreenSingletons.lambda4, false);

   public static final W.a_2 titleLambda =

           new W.a_2(853565388, app.editor2.ButtonSlots.lambda3, false);
}
