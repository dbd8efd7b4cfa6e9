/*
 * A ContentState value that carries a load progress and is compared and hashed by that float
 * alone.
 */
package app.webview;

import app.util.Util;

public final class LoadingState extends ContentState {
    public final float progress;

    public LoadingState(float p) {
        this.progress = p;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LoadingState)) {
            return false;
        }
        // Float.compare is used rather than ==, so two NaN progresses are equal and 0.0f differs
        // from -0.0f, in step with Float.hashCode.
        return Float.compare(this.progress, ((LoadingState) o).progress) == 0;
    }

    public int hashCode() {
        return Float.hashCode(this.progress);
    }

    public String toString() {
        return Util.appendFloatAndChar(new StringBuilder("Loading(progress="), this.progress, ')');
    }
}
