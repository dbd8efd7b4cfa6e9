/*
 * Builds the outfit menu's four label and icon pairs once, at class load. Each is a W.a_2 wrapper
 * with a fixed key around a shared OutfitContentLambda constant.
 */
package app.outfit;

public abstract class OutfitMenuLambdas {
    public static final W.a_2 menuEditLabel = new W.a_2(-1996434900, OutfitContentLambda.INSTANCE, false);
    public static final W.a_2 menuEditIcon = new W.a_2(-733465745, OutfitContentLambda.EDIT_ICON, false);
    public static final W.a_2 menuSaveLabel = new W.a_2(-530350813, OutfitContentLambda.SAVE_LABEL, false);
    public static final W.a_2 menuSaveIcon = new W.a_2(2002229670, OutfitContentLambda.SAVE_ICON, false);
    public static final W.a_2 menuShareLabel = new W.a_2(-906184284, OutfitContentLambda.SHARE_LABEL, false);
    public static final W.a_2 menuShareIcon = new W.a_2(1626396199, OutfitContentLambda.SHARE_ICON, false);
    /**
     * Variant 6 draws its text in ButtonColors.filled; variant 7 is a drawable icon.
     */
    public static final W.a_2 menuCancelItem = new W.a_2(-1282017755, OutfitContentLambda.DELETE_LABEL, false);
    public static final W.a_2 menuBackItem = new W.a_2(1250562728, OutfitContentLambda.DELETE_ICON, false);
}
