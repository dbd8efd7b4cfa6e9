package app.editor2;

import app.tensor.TensorOps;
import java.util.Comparator;

// Orders featured occasions first.
public final class FeaturedComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        // The operands are swapped, giving the reverse of compareNullable's own order.
        return TensorOps.compareNullable(((OccasionMenuItem) obj2).occasion.isFeatured(), ((OccasionMenuItem) obj).occasion.isFeatured());
    }
}
