package app.editor2;

/**
 * An empty abstract class with no members, so there is nothing to override or call.
 */
public abstract class ContentBase {
}
