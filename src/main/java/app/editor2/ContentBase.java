package app.editor2;

/**
 * An empty abstract DialogState (ObjectErrorState's base) with no members, so there is nothing
 * to override or call.
 */
public abstract class ContentBase extends DialogState {
}
