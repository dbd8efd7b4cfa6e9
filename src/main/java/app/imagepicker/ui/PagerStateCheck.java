package app.imagepicker.ui;

import androidx.compose.foundation.ScrollState;
import kotlin.jvm.functions.Function0;

/**
 * Read-only checks on pager state. Kinds 2, 3 and 6 run the same test.
 */
public final class PagerStateCheck implements Function0 {

    public final int kind;
    public final ScrollState state;

    public PagerStateCheck(ScrollState pagerState, int i) {
        this.kind = i;
        this.state = pagerState;
    }

    @Override
    public final Object invoke() {
        ScrollState pagerState = state;
        switch (kind) {
            case 0:
                return pagerState.isScrollInProgress();
            case 1:
                return pagerState.isScrollInProgress();
            case 2:
                return pagerState.getValue() > 0;
            case 3:
                return pagerState.getValue() > 0;
            case 4:
                return pagerState.getCanScrollForward();
            case 5:
                // Kind 5 becomes true only once the value exceeds 16, so a value of exactly 16 gives
                // false.
                return pagerState.getValue() > 16;
            case 6:
                return pagerState.getValue() > 0;
            default:
                // The default kind is true while the value stays below maxValue, and false when they are
                // equal.
                return pagerState.getValue() < pagerState.getMaxValue();
        }
    }
}
