/*
 * Element holder that stores a delegate; construction throws NullPointerException when
 * ElementDefaults.instance is null.
 */
package app.animation;

public final class DelegatingHolder implements elements.ElementHolder {
    public final HolderDelegate delegate;

    public DelegatingHolder(HolderDelegate delegate) {
        this.delegate = delegate;
        elements.ElementDefaults.instance.getClass();
    }
}
