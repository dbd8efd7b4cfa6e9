/*
 * Holds one static W.a_2 instance, built once at class load around ComposableFunctions.TERTIARY.
 */
package app.imagepicker.ui;

public abstract class PickerComposablesExtra {
    public static final W.a_2 tertiaryContent;

    static {
        tertiaryContent = new W.a_2(-199308038, ComposableFunctions.TERTIARY, false);
    }
}
