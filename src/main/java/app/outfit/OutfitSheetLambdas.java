/*
 * Sheet entries built once as W.a_2 wrappers with fixed keys: two around ComposeLambda3 instances
 * and three around OutfitContentLambda variants 8, 9 and 10, the last drawing the "Menu" icon.
 */
package app.outfit;

public abstract class OutfitSheetLambdas {
    public static final W.a_2 sheetEditItem = new W.a_2(-93593585, ComposeLambda3.INSTANCE, false);
    public static final W.a_2 sheetSaveItem = new W.a_2(523495159, ComposeLambda3.SAVE_ITEM, false);
    public static final W.a_2 sheetActionLabel = new W.a_2(-1404069847, OutfitContentLambda.ACTION_LABEL, false);
    public static final W.a_2 sheetActionIcon = new W.a_2(1264957224, OutfitContentLambda.ACTION_ICON, false);
    public static final W.a_2 sheetMenuIcon = new W.a_2(-247938977, OutfitContentLambda.MENU_ICON, false);
}
