/*
 * Holds three composable lambdas, each built once at class load under its own integer key.
 * defaultIcon wraps GradientButtonContent, selectedIcon wraps kind 1 (the icon described as
 * "Menu"), and menuIcon wraps kind 0.
 */
package app.home2;

public abstract class MenuIcons {
    public static final W.ComposableLambda defaultIcon = new W.ComposableLambda(1380680047, GradientButtonContent.INSTANCE, false);
    public static final W.ComposableLambda selectedIcon;
    public static final W.ComposableLambda menuIcon;

    static {
        MenuIconContent menuIconContent = MenuIconContent.ICON_MENU;
        selectedIcon = new W.ComposableLambda(87981450, menuIconContent, false);
        MenuIconContent menuIconContent2 = MenuIconContent.ICON_DEFAULT;
        menuIcon = new W.ComposableLambda(4369299, menuIconContent2, false);
    }
}
