/*
 * Holds two static W.a_2 instances, each created once when the class loads. They wrap
 * ComposableFunctions.PRIMARY and ComposableFunctionsB.SECONDARY, each with a fixed integer and
 * false.
 */
package app.imagepicker.ui;

public abstract class PickerComposables2 {

    public static final W.a_2 primaryContent;
    public static final W.a_2 secondaryContent;

    static {
        int i = 1720339699;
        primaryContent = new W.a_2(i, ComposableFunctions.PRIMARY, false);
        secondaryContent = new W.a_2(1730586792, ComposableFunctionsB.SECONDARY, false);
    }
}
