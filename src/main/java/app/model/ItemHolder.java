package app.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds a list of items together with a model reference, a callback and a title.
 */
public final class ItemHolder {

    public static final int EMPTY_INDEX = 0;

    /**
     * The items associated with this holder.
     */
    public final List items;

    /**
     * The model this holder refers to.
     */
    public final ItemModel model;

    /**
     * The callback associated with this holder.
     */
    public final ItemCallback callback;

    /**
     * A title for this item holder.
     */
    public final String title;

    static {
        // The created list is not kept.
        Collections.unmodifiableList(new ArrayList<>());
    }

    /**
     * Constructs an ItemHolder with the specified model, items, callback, and title.
     *
     * @param model    The model this holder refers to.
     * @param items    The items associated with this holder.
     * @param callback The callback associated with this holder.
     * @param title    The title of this item holder.
     */
    public ItemHolder(
            ItemModel model,
            List items,
            ItemCallback callback,
            String title
    ) {
        this.model = model;
        // The caller's list reference is stored as given, so later changes to it show through
        // items; no argument is null-checked.
        this.items = items;
        this.callback = callback;
        this.title = title;
    }
}
