package app.imagepicker.ui;

/**
 * Subclasses decide what getStore returns.
 */
public abstract class PlayerProvider {

    public abstract m0.b_2 getStore();
}
