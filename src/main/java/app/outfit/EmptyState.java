/*
 * Marker state for an outfit list with nothing in it: every EmptyState equals every other, all
 * share one fixed hash code, and toString gives "Empty".
 */
package app.outfit;

public final class EmptyState extends OutfitState {
    public static final EmptyState INSTANCE = new EmptyState();

    public EmptyState() {
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EmptyState)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 697596367;
    }

    @Override
    public final String toString() {
        return "Empty";
    }
}
