/*
 * A no-argument callback bound to one clothe: invoking it writes false into state, then calls
 * onClose with that clothe and returns Unit.
 */
package app.telrevel.ui;

import com.calvoza.telrevel.data.model.Clothe;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ClosePanelAction implements Function0 {
    public final int variant;
    public final Function1 onClose;
    public final Clothe clothe;
    public final MutableState state;

    public ClosePanelAction(final Function1 onClose, final Clothe clothe, final MutableState state, final int variant) {
        this.variant = variant;
        this.onClose = onClose;
        this.clothe = clothe;
        this.state = state;
    }

    @Override
    public Object invoke() {
        // Both variants hide the panel before passing the clothe on
        switch (this.variant) {
            case 0: {
                Boolean value = Boolean.FALSE;
                // state is set before onClose runs, so onClose already sees false in state.
                this.state.setValue(value);
                this.onClose.invoke(this.clothe);
                return Unit.INSTANCE;
            }
            // Any variant other than 0 lands here, so no variant value is rejected.
            default: {
                Boolean value = Boolean.FALSE;
                this.state.setValue(value);
                this.onClose.invoke(this.clothe);
                return Unit.INSTANCE;
            }
        }
    }
}
