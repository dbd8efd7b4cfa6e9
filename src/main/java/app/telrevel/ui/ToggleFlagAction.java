package app.telrevel.ui;

public final class ToggleFlagAction implements oa.a_2 {
    public final int variant;
    public final boolean enabled;
    public final O.b0_2 state;

    public ToggleFlagAction(final boolean enabled, final O.b0_2 state, final int variant) {
        this.variant = variant;
        this.enabled = enabled;
        this.state = state;
    }

    @Override
    public Object invoke() {
        // Every variant flips the flag, but only while enabled
        switch (this.variant) {
            // While disabled, the state is neither read nor written.
            case 0:
                if (this.enabled) {
                    // The state must hold a non-null Boolean, since the negation casts and unboxes
                    // it; a null value would throw NullPointerException.
                    this.state.setValue(!(Boolean)this.state.getValue());
                }
                return Z9.D_2.a;
            case 1:
                if (this.enabled) {
                    this.state.setValue(!(Boolean)this.state.getValue());
                }
                return Z9.D_2.a;
            case 2:
                if (this.enabled) {
                    this.state.setValue(!(Boolean)this.state.getValue());
                }
                return Z9.D_2.a;
            case 3:
                if (this.enabled) {
                    this.state.setValue(!(Boolean)this.state.getValue());
                }
                return Z9.D_2.a;
            default:
                if (this.enabled) {
                    this.state.setValue(!(Boolean)this.state.getValue());
                }
                return Z9.D_2.a;
        }
    }
}
