/*
 * Action that sets a boolean state to false and then passes a new coroutine body to za.A_2.v, with
 * the value from androidx.lifecycle.a0_2.j for the view model. Kind 0 launches a
 * RefreshCacheContinuation, and any other kind a ClearCacheContinuation.
 */
package app.imagepicker.ui;

public final class ResetAndLaunch implements oa.a_2 {

    public final int kind;
    public final PickerViewModel viewModel;
    public final O.b0_2 state;

    public ResetAndLaunch(PickerViewModel pickerViewModel, O.b0_2 booleanState, int i) {
        this.kind = i;
        this.viewModel = pickerViewModel;
        this.state = booleanState;
    }

    @Override
    public final Object invoke() {
        Z9.D_2 unit = Z9.D_2.a;
        PickerViewModel pickerViewModel = viewModel;
        O.b0_2 booleanState = state;
        switch (this.kind) {
            case 0:
                // The state is cleared before za.A_2.v is called, so it already reads false when
                // the body is handed over.
                booleanState.setValue(Boolean.FALSE);
                // A null view model throws here, after the state has already been set to false and
                // before anything is launched.
                pickerViewModel.getClass();
                za.A_2.v(androidx.lifecycle.a0_2.j(pickerViewModel), null, null, new RefreshCacheContinuation(pickerViewModel, null), 3);
                return unit;
            default:
                booleanState.setValue(Boolean.FALSE);
                pickerViewModel.getClass();
                za.A_2.v(androidx.lifecycle.a0_2.j(pickerViewModel), null, null, new ClearCacheContinuation(pickerViewModel, null), 3);
                return unit;
        }
    }
}
