package app.telrevel.ui;

import com.bumptech.glide.c_2;

/**
 * Shrinks the header state while the offered y delta is negative and consumes the part of that delta it uses,
 * until the image has reached its minimum height.
 */
public final class HeaderScrollConnection implements s0.a_2 {
    public final O.b0_2 headerState;
    public final int maxHeight;
    public final int maxImageWidth;
    public final int maxTitleOffsetTop;
    private static final int minImageHeight = 75;
    private static final int minImageWidth = 60;
    private static final int minTitleOffsetTop = 12;

    public HeaderScrollConnection(
        O.b0_2 headerState,
        int maxHeight,
        int maxImageWidth,
        int maxTitleOffsetTop
    ) {
        this.headerState = headerState;
        this.maxHeight = maxHeight;
        this.maxImageWidth = maxImageWidth;
        this.maxTitleOffsetTop = maxTitleOffsetTop;
    }

    /**
     * With t at 0.5, start 91 and stop 16 the result is 91 + 0.5 × -75 = 53.5, and the cast drops
     * the fraction to give 53.
     */
    public static int lerpInt(float t, int start, int stop) {
        float clamped = c_2.i(t, 0f, 1f);
        return (int) (start + clamped * (stop - start));
    }

    @Override
    public long B(int source, long availableDelta) {
        // Only a negative y delta is handled, and only while the height differs from 75; otherwise
        // nothing is consumed.
        if (g0.c_2.f(availableDelta) < 0 && ((HeaderState) this.headerState.getValue()).imageHeight != minImageHeight) {
            float newImageHeight = ((HeaderState) this.headerState.getValue()).imageHeight + g0.c_2.f(availableDelta);
            // Clamp the result
            int newImageHeight2 = (int) c_2.i(newImageHeight, (float)minImageHeight, (float)this.maxHeight);
            // Requires maxHeight above 75, or the divisor is zero or negative. With maxHeight 175
            // and a new height of 125, progress is 50 / 100 = 0.5.
            float scrollProgress = (float) (newImageHeight2 - minImageHeight) / (this.maxHeight - minImageHeight);
            // Calculate new values based on the drag
            int newImageWidth = lerpInt(scrollProgress, minImageWidth, this.maxImageWidth);
            int newTitleOffsetTop = lerpInt(scrollProgress, minTitleOffsetTop, this.maxTitleOffsetTop);
            // These two move the opposite way: at progress 0 they are 91 and 8, at progress 1 they
            // are 16 and 78.
            int newTitleOffsetLeft = lerpInt(scrollProgress, 91, 16);
            int newImageBottomPadding = lerpInt(scrollProgress, 8, 78);
            // Update the state
            HeaderState updatedHeaderState = new HeaderState(
                newImageWidth,
                newImageHeight2,
                newTitleOffsetTop,
                newTitleOffsetLeft,
                newImageBottomPadding
            );
            this.headerState.setValue(updatedHeaderState);
            // Consume only the part of the y-delta that changed the height
            return r7.u0_2.a(0.0F, g0.c_2.f(availableDelta) - (newImageHeight - newImageHeight2));
        }
        return 0L;
    }
}
