package app.home;

import kotlin.jvm.functions.Function1;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A {@link Function0} that runs one of two callbacks depending on
 * {@link MainUiState#allowFreeUser} and a force flag.
 * <p>
 * For kinds 0 and 1, {@code whenHidden} runs when free use is allowed or forced, otherwise
 * {@code whenShown} runs. For kind 2, {@code whenShown} is invoked with {@code null} when free
 * use is allowed or forced, otherwise {@code whenHidden} runs.
 * </p>
 *
 * @see MainUiState
 */
public final class ConditionalAction implements Function0 {

    public final MainUiState state;
    public final boolean force;
    public final Function0 whenHidden;
    /**
     * Typed as Function because kinds 0 and 1 store a Function0 here and kind 2 an
     * ActionDispatcher; invoke casts per kind.
     */
    public final Function whenShown;

    public final int kind;

    /**
     * Constructs a {@code ConditionalAction} callback.
     *
     * @param state            the {@link MainUiState} instance to evaluate
     * @param force            a flag that acts as if {@link MainUiState#allowFreeUser} were true
     * @param whenHidden       the callback to run when free use is allowed or forced
     * @param whenShown        the callback to run otherwise
     * @param kind             selects the branch taken in {@link #invoke()}
     */
    public ConditionalAction(
            MainUiState state,
            boolean force,
            Function0 whenHidden,
            Function0 whenShown,
            int kind
    ) {
        this.kind = kind;
        this.state = state;
        this.force = force;
        this.whenHidden = whenHidden;
        this.whenShown = whenShown;
    }

    /**
     * Always sets kind 2, where invoke casts whenShown to ActionDispatcher; a plain Function0
     * given with kind 2 to the other constructor throws ClassCastException there.
     */
    public ConditionalAction(
            MainUiState state,
            boolean force,
            Function1 whenShown,
            Function0 whenHidden
    ) {
        this.kind = 2;
        this.state = state;
        this.force = force;
        this.whenHidden = whenHidden;
        this.whenShown = whenShown;
    }

    /**
     * Evaluates the state and runs the matching callback.
     *
     * @return {@link Unit}
     */
    @Override
    public final Object invoke() {
        boolean allowFreeUser = state.allowFreeUser;
        // When force is true the state's flag is ignored.
        if (allowFreeUser || force) {
            switch (kind) {
                // Kinds 0 and 1 behave identically in both branches.
                case 0: {
                    whenHidden.invoke();
                    break;
                }
                case 1: {
                    whenHidden.invoke();
                    break;
                }
                // Any kind other than 0 or 1 lands here, not only 2.
                default: {
                    ((Function1) whenShown).invoke(null);
                    break;
                }
            }
            return Unit.INSTANCE;
        }

        switch (kind) {
            case 0: {
                ((Function0) whenShown).invoke();
                break;
            }
            case 1: {
                ((Function0) whenShown).invoke();
                break;
            }
            // As above, every kind other than 0 or 1 runs whenHidden when neither flag holds.
            default: {
                whenHidden.invoke();
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
