/*
 * Immutable drag phase that carries a float progress and is compared and hashed by that value
 * alone.
 */
package app.telrevel.ui;

public final class DraggingState extends DragPhase {
    public final float progress;

    public DraggingState(float progress) {
        this.progress = progress;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DraggingState)) {
            return false;
        }
        DraggingState draggingState = (DraggingState) obj;
        // Unlike ==, Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f.
        // Float.hashCode in hashCode follows the same rule, so equal objects hash alike.
        return Float.compare(this.progress, draggingState.progress) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.progress);
    }

    @Override
    public final String toString() {
        return "Dragging(progress=" + this.progress + ')';
    }
}
