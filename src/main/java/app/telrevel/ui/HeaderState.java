/*
 * Immutable value of five ints with field-by-field equality, a matching hash and a readable
 * toString, so two instances with equal fields count as the same state.
 */
package app.telrevel.ui;

public final class HeaderState {
    public final int imageWidth;
    public final int imageHeight;
    public final int titleOffsetTop;
    public final int titleOffsetLeft;
    public final int imageBottomPadding;

    public HeaderState(int imageWidth, int imageHeight, int titleOffsetTop, int titleOffsetLeft, int imageBottomPadding) {
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.titleOffsetTop = titleOffsetTop;
        this.titleOffsetLeft = titleOffsetLeft;
        this.imageBottomPadding = imageBottomPadding;
    }

    /**
     * Compares all five fields in declaration order and returns false at the first mismatch; a
     * null or another class fails the instanceof check.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof HeaderState)) return false;
        HeaderState that = (HeaderState) other;
        if (this.imageWidth != that.imageWidth) return false;
        if (this.imageHeight != that.imageHeight) return false;
        if (this.titleOffsetTop != that.titleOffsetTop) return false;
        if (this.titleOffsetLeft != that.titleOffsetLeft) return false;
        return this.imageBottomPadding == that.imageBottomPadding;
    }

    /**
     * Folds the fields as ((((w*31+h)*31+top)*31+left)*31)+padding, so all fields equal to 1 give
     * 954305; int overflow just wraps.
     */
    @Override
    public final int hashCode() {
        int h = Integer.hashCode(this.imageWidth) * 31;
        h = (h + Integer.hashCode(this.imageHeight)) * 31;
        h = (h + Integer.hashCode(this.titleOffsetTop)) * 31;
        h = (h + Integer.hashCode(this.titleOffsetLeft)) * 31;
        return Integer.hashCode(this.imageBottomPadding) + h;
    }

    /**
     * Prints every field name and value in declaration order, for example
     * HeaderState(imageWidth=1, imageHeight=1, titleOffsetTop=1, titleOffsetLeft=1,
     * imageBottomPadding=1).
     */
    @Override
    public final String toString() {
        return new StringBuilder("HeaderState(imageWidth=").append(this.imageWidth)
            .append(", imageHeight=").append(this.imageHeight)
            .append(", titleOffsetTop=").append(this.titleOffsetTop)
            .append(", titleOffsetLeft=").append(this.titleOffsetLeft)
            .append(", imageBottomPadding=").append(this.imageBottomPadding).append(")").toString();
    }
}
