/*
 * Passes all six constructor arguments unchanged to pa.a_2 and adds no behaviour of its own.
 */
package app.telrevel.ui;

public final class RouteKey extends pa.a_2 implements oa.h_2 {
    public RouteKey(final int arity, final int flags, final Class owner, final Object receiver, final String name, final String signature) {
        super(arity, flags, owner, receiver, name, signature);
    }
}
