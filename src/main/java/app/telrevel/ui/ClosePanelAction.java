package app.telrevel.ui;

import com.calvoza.telrevel.data.model.Clothe;

public final class ClosePanelAction implements oa.a_2 {
    public final int variant;
    public final oa.c_2 onClose;
    public final Clothe clothe;
    public final O.b0_2 state;

    /**
     * The parameter order differs from the field order; variant comes last.
     */
    public ClosePanelAction(final oa.c_2 onClose, final Clothe clothe, final O.b0_2 state, final int variant) {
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
                // The state is already false when onClose runs, so onClose sees the panel hidden.
                this.state.setValue(value);
                this.onClose.invoke(this.clothe);
                return Z9.D_2.a;
            }
            default: {
                Boolean value = Boolean.FALSE;
                this.state.setValue(value);
                this.onClose.invoke(this.clothe);
                return Z9.D_2.a;
            }
        }
    }
}
