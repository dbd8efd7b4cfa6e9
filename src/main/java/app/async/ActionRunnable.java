package app.async;

import androidx.core.util.Consumer;

/**
 * A {@link Runnable} implementation that wraps a {@link Consumer} and its argument,
 * executing the underlying {@code accept} method when invoked.
 */
public final class ActionRunnable implements Runnable {

    /**
     * kind is only read by run(), and both branches there make the same call.
     */
    public final int kind;

    /**
     * The target whose {@code accept} method will be invoked when this runnable is executed.
     */
    public final Consumer target;

    /**
     * The argument to be passed to the {@code accept} method of the target.
     */
    public final Object argument;

    /**
     * Constructs a new {@code ActionRunnable} with the specified target and argument.
     *
     * @param target   the {@link Consumer} whose {@code accept} method will be called
     * @param argument the value to pass to the {@code accept} method
     * @param kind     selects the branch taken in {@link #run()}
     */
    public ActionRunnable(Consumer target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Executes the {@code accept} method on the provided target with the given argument.
     */
    @Override
    public final void run() {
        int $ = kind;
        // target is not null-checked, so a null target throws NullPointerException only when run()
        // executes.
        Consumer target = this.target;
        Object argument = this.argument;
        // Every kind value, including negatives, leads to the same accept call with the same
        // argument.
        switch ($) {
            case 0: {
                target.accept(argument);
                break;
            }
            default: {
                target.accept(argument);
                break;
            }
        }
    }
}
