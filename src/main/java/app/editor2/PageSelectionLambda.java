/*
 * Runs as a coroutine body with no suspension of its own: it finds the query's position in items,
 * checks the repository's listed elements for that position, and otherwise launches
 * ScrollToIndexLambda in scope. A null or empty query, or an id that no entry has, ends the body
 * with no effect.
 */
package app.editor2;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

// Scrolls to the item whose id equals the query, unless that item is already visible.
public final class PageSelectionLambda extends fa.i_2 implements oa.e_2 {
    public final String query;
    public final List items;
    public final B.B_2 repository;
    public final Ea.c_2 scope;

    public PageSelectionLambda(String query, List items, B.B_2 repository, Ea.c_2 scope, da.e_2 continuation) {
        super(2, continuation);
        this.query = query;
        this.items = items;
        this.repository = repository;
        this.scope = scope;
    }

    @Override
    public final da.e_2 h(da.e_2 continuation, Object obj) {
        return new PageSelectionLambda(this.query, this.items, this.repository, this.scope, continuation);
    }

    @Override
    public final Object m(Object obj, Object obj2) {
        za.y_2 coroutineScope = (za.y_2) obj;
        // Builds a fresh copy through h and runs its body at once with Z9.D_2.a, so each call
        // starts from clean state.
        PageSelectionLambda lambda = (PageSelectionLambda) h((da.e_2) obj2, coroutineScope);
        Z9.D_2 unit = Z9.D_2.a;
        lambda.n(unit);
        return unit;
    }

    @Override
    public final Object n(Object obj) {
        ea.a_2 coroutineSingletons = ea.a_2.COROUTINE_SUSPENDED;
        com.facebook.internal.y_2.b0(obj);
        String str = this.query;
        if (!(str == null || str.length() == 0)) {
            Iterator it = this.items.iterator();
            int i = 0;
            while (true) {
                if (!it.hasNext()) {
                    i = -1;
                    break;
                }
                // Calls equals on the query, so an entry with a null id never matches and never
                // throws.
                if (str.equals(((ClotheEntry) it.next()).id)) {
                    break;
                }
                i++;
            }
            if (i >= 0) {
                // Positions are shifted by one: a match at index 6 gives 7, which is compared with
                // each listed element's a field and, if none match, leads to a scroll to 7 / 4 =
                // 1.
                int i2 = i + 1;
                Iterable iterable = (Iterable) this.repository.c().i;
                // An empty collection skips the loop and goes straight to launching the scroll.
                if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                    for (Object pageItem : iterable) {
                        if (((B.s_2) pageItem).a == i2) {
                            return Z9.D_2.a;
                        }
                    }
                }
                // Integer division maps four positions to each scroll target, so positions 4 to 7
                // all scroll to 1.
                za.A_2.v(this.scope, null, null, new ScrollToIndexLambda(this.repository, i2 / 4, null), 3);
            }
        }
        return Z9.D_2.a;
    }
}
