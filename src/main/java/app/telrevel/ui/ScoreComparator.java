package app.telrevel.ui;

import java.util.Comparator;

public final class ScoreComparator implements Comparator {
    @Override
    public final int compare(final Object p1, final Object p2) {
        // Both w values must be Integer; any other type fails the cast.
        final Integer n = (Integer)((Z9.s_2)p1).w;
        final Integer n2 = (Integer)((Z9.s_2)p2).w;
        return K5.f_2.c(n, n2);
    }
}
