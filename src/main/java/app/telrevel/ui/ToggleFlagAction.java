/*
 * Callback that reads the Boolean in state and writes back its negation when enabled is true; with
 * enabled false it changes nothing and still returns Unit.
 */
package app.telrevel.ui;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToggleFlagAction implements Function0 {
    public final int variant;
    public final boolean enabled;
    public final MutableState state;

    public ToggleFlagAction(final boolean enabled, final MutableState state, final int variant) {
        this.variant = variant;
        this.enabled = enabled;
        this.state = state;
    }

    @Override
    public Object invoke() {
        // Every variant flips the flag, but only while enabled
        switch (this.variant) {
            case 0:
                if (this.enabled) {
                    // state must hold a non-null Boolean: another type fails the cast and null
                    // fails unboxing.
                    this.state.setValue(!(Boolean)this.state.getValue());
                }
                return Unit.INSTANCE;
            case 1:
                if (this.enabled) {
                    this.state.setValue(!(Boolean)this.state.getValue());
                }
                return Unit.INSTANCE;
            case 2:
                if (this.enabled) {
                    this.state.setValue(!(Boolean)this.state.getValue());
                }
                return Unit.INSTANCE;
            case 3:
                if (this.enabled) {
                    this.state.setValue(!(Boolean)this.state.getValue());
                }
                return Unit.INSTANCE;
            // Values outside 0 to 3, negatives included, fall here with the same result.
            default:
                if (this.enabled) {
                    this.state.setValue(!(Boolean)this.state.getValue());
                }
                return Unit.INSTANCE;
        }
    }
}
