package app.editor2;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

// Orders featured occasions first.
public final class FeaturedComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        // The operands are swapped, giving the reverse of compareValues' own order.
        return ComparisonsKt.compareValues(((OccasionMenuItem) obj2).getOccasion().isFeatured(), ((OccasionMenuItem) obj).getOccasion().isFeatured());
    }
}
