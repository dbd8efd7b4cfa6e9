/*
 * Keeps one shared static W.a_2 built from ButtonSlots.lambda1 and a fixed int.
 */
package app.editor2;

public abstract class ContentLambdaHolder {
   public static final W.a_2 contentLambda =

           new W.a_2(1202735400, app.editor2.ButtonSlots.lambda1, false);
}
