package app.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A {@link Function0} that clears the pending deep link of a {@link HomeViewModel}.
 */
public final class FinishAction implements Function0 {

    public final int kind;
    public final HomeViewModel viewModel;

    /**
     * A null viewModel is accepted here and fails only when invoke runs.
     */
    public FinishAction(HomeViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    /**
     * Clears the pending deep link.
     *
     * @return {@link Unit}
     */
    @Override
    public final Object invoke() {
        int $ = kind;
        HomeViewModel vm = viewModel;
        // Both kinds clear the pending deep link, so kind never changes the outcome.
        switch ($) {
            case 0: {
                vm.clearPendingDeepLink();
                return Unit.INSTANCE;
            }
            default: {
                vm.clearPendingDeepLink();
                return Unit.INSTANCE;
            }
        }
    }
}
