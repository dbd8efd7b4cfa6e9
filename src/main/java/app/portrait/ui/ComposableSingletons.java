/*
 * Builds three a_2 instances once, at class initialization, each pairing a fixed integer key with
 * one shared callback object and false. Because the fields are static final, every use shares
 * these same three instances.
 */
package app.portrait.ui;

import W.a_2;

public abstract class ComposableSingletons {
    public static final a_2 TOP_BAR_ACTION;
    public static final a_2 BOTTOM_BAR_ACTION;
    public static final a_2 DIALOG_ACTION;

    static {
        ComposeLambdaHolder onCreate = ComposeLambdaHolder.ON_CREATE;
        TOP_BAR_ACTION = new a_2(-1415696028, onCreate, false);
        ComposeLambdaHolder onShow = ComposeLambdaHolder.ON_SHOW;
        BOTTOM_BAR_ACTION = new a_2(1304542906, onShow, false);
        TextButtonContent dialogAction = TextButtonContent.INSTANCE;
        DIALOG_ACTION = new a_2(-1227320552, dialogAction, false);
    }
}
