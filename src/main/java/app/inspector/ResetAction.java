/*
 * Zero-argument callback bound to an InspectorScreen. Kind 0 launches a task on the view model's
 * scope and then empties both formatted caches, kind 1 launches a screen task on the screen's
 * scope, and any other kind returns the screen itself.
 */
package app.inspector;

import android.util.LongSparseArray;

import androidx.lifecycle.a0_2;

public final class ResetAction extends lambdas.LambdaBase implements functions.Callback {
    public final int kind;
    public final InspectorScreen owner;

    public ResetAction(InspectorScreen screen, int kind) {
        super(0);
        this.kind = kind;
        this.owner = screen;
    }

    @Override // functions.Callback
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                viewmodels.InspectorViewModel viewModel = (viewmodels.InspectorViewModel) this.owner.lazyViewModel.getValue();
                coroutines.CoroutineLaunchers.launch(a0_2.j(viewModel), null, null, new viewmodels.ViewModelTask(2, null), 3);
                LongSparseArray longSparseArray = caches.FormattedCache.primary;
                // Both caches are cleared under the primary array's lock, so code that also locks
                // on it never sees one emptied and the other still filled.
                synchronized (longSparseArray) {
                    longSparseArray.clear();
                    caches.FormattedCache.secondary.clear();
                }
                return core.Unit.INSTANCE;
            case 1:
                InspectorScreen screen = this.owner;
                // Throws NullPointerException here if the screen is null, before any coroutine is
                // launched.
                screen.getClass();
                coroutines.CoroutineLaunchers.launch(a0_2.h(screen), null, null, new ScreenTask(screen, null), 3);
                return core.Unit.INSTANCE;
            default:
                return this.owner;
        }
    }
}
