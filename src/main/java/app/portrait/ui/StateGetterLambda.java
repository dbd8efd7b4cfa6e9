/*
 * Zero-argument getter over one LazyListState that returns a boolean chosen by mode. Depending on
 * mode, it reports whether a scroll is in progress, whether the list has moved past its start, or
 * whether it can scroll forward or backward. Each call reads the state again, so the result
 * reflects the list at that moment.
 */
package app.portrait.ui;

import androidx.compose.foundation.lazy.LazyListState;
import kotlin.jvm.functions.Function0;


/**
 * mode picks which value of host to read. Modes 1 and 2 compute the same condition, and any mode
 * above 3 reads canScrollBackward.
 */
public final class StateGetterLambda implements Function0 {
    public final int mode;
    public final LazyListState host;

    public StateGetterLambda(LazyListState host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                return host.isScrollInProgress();
            }
            case 1: {
                LazyListState sheet = host;
                // True once the first visible item is past index 0, or the first item is offset by
                // more than 20. Index 0 with offset 15 gives false; offset 25, or index 1, gives
                // true.
                return sheet.getFirstVisibleItemIndex() > 0 || sheet.getFirstVisibleItemScrollOffset() > 20.0f;
            }
            case 2: {
                LazyListState sheet = host;
                return sheet.getFirstVisibleItemIndex() > 0 || sheet.getFirstVisibleItemScrollOffset() > 20.0f;
            }
            case 3: {
                return host.getCanScrollForward();
            }
            default: {
                return host.getCanScrollBackward();
            }
        }
    }
}
