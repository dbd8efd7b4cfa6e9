package app.telrevel.ui;

/** Base of the header's drag phases; DraggingState (progress) is the one the tree holds. */
public abstract class DragPhase {
}
