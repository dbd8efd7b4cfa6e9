/*
 * Holds one composable block, created at class load, that wraps OccasionMatcher.INSTANCE.
 */
package app.animation;

public abstract class DefaultStyle {
    public static final composables.ComposableBlock DEFAULT = new composables.ComposableBlock(-1759434350, OccasionMatcher.INSTANCE, false);
}
