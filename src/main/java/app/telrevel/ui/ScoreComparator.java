package app.telrevel.ui;

import java.util.Comparator;
import kotlin.Triple;
import kotlin.comparisons.ComparisonsKt;

public final class ScoreComparator implements Comparator {
    @Override
    public final int compare(final Object p1, final Object p2) {
        // Both first values must be Integer; any other type fails the cast.
        final Integer n = (Integer)((Triple)p1).getFirst();
        final Integer n2 = (Integer)((Triple)p2).getFirst();
        return ComparisonsKt.compareValues(n, n2);
    }
}
