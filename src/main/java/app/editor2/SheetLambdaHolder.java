/*
 * Keeps two shared static W.a_2 values, over ButtonSlots.lambda2 and ScreenSingletons.lambda2,
 * each with its own fixed int.
 */
package app.editor2;

public abstract class SheetLambdaHolder {
   public static final W.a_2 sheetLambda =

           new W.a_2(685487329, app.editor2.ButtonSlots.lambda2, false);

   public static final W.a_2 sheetContent =

           new W.a_2(1663994126, app.editor2.ScreenSingletons.lambda2, false);
}
