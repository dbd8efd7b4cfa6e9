/*
 * Keeps two shared static W.a_2 values, built from ImageLoadingLambda.lambda0 and lambda1, each
 * with its own fixed int.
 */
package app.editor2;

public abstract class DialogLambdaHolder {
   public static final W.a_2 dialogLambda =

           new W.a_2(-931953817, app.editor2.ImageLoadingLambda.lambda0, false);

   public static final W.a_2 dialogContent =

           new W.a_2(2119118363, app.editor2.ImageLoadingLambda.lambda1, false);
}
