/*
 * Derives blurOffset from a fixed 15-degree angle, the radius and the current source size.
 * updateOffset copies targetSize, or fallbackSize when no target is set, into sourceSize and
 * recomputes offset. It redoes the trigonometry only when the packed value built from sourceSize
 * changes. equals and hashCode look only at radius and angle.
 */
package app.haze;

import app.occasion.TryOnComposablesKt;
import app.repository.SerializerFactory;

public final class HazeEdgeTracker {
    public final float angle;
    public float blurOffset;
    public g0.d_2 fallbackSize;
    public long lastCenter;
    public long offset;
    public g0.d_2 sourceSize;
    public final float radius;
    public g0.d_2 targetSize;

    public HazeEdgeTracker(float radius) {
        this.radius = radius;
        // 15 % 180 = 15, |15 - 90| = 75, -75 + 90 = 15, then 15 / 180 × π ≈ 0.2618 rad, which is
        // 15 degrees.
        this.angle = (((-Math.abs((float) 15 % ((float) 180) - ((float) 90))) + ((float) 90)) / ((float) 180)) * ((float) 3.141592653589793d);
        this.lastCenter = 0;
        // both packed halves hold NaN
        this.offset = 9205357640488583168L;
        this.sourceSize = g0.d_2.e;
        this.fallbackSize = g0.d_2.e;
    }

    public final void updateOffset() {
        // While fallbackSize.e() is true nothing changes, so sourceSize, offset and blurOffset
        // keep their previous values.
        if (this.fallbackSize.e()) {
            return;
        }
        g0.d_2 target = this.targetSize != null ? this.targetSize : this.fallbackSize;
        this.sourceSize = target;
        // the xor flips the sign of both packed floats
        this.offset = g0.c_2.i(SerializerFactory.offsetOf(this.fallbackSize.a, this.fallbackSize.b) ^ 0x8000000080000000L, this.sourceSize.a());
        long offsetCenter = TryOnComposablesKt.packFloats(this.sourceSize.c(), this.sourceSize.b());
        // lastCenter caches the last packed value; an unchanged one skips the recomputation below.
        if (g0.f_2.a(this.lastCenter, offsetCenter)) {
            return;
        }
        this.lastCenter = offsetCenter;
        float halfWidth = g0.f_2.d(offsetCenter) / 2;
        float halfHeight = g0.f_2.b(this.lastCenter) / 2;
        float halfDiagonal = (float) Math.sqrt((float) Math.pow(halfWidth, 2) + ((float) Math.pow(halfHeight, 2)));
        // halfDiagonal is the hypotenuse of the two halves, and acos(halfWidth / halfDiagonal) is
        // the angle of that diagonal. With both unpacked values at 200, halfDiagonal ≈ 141.42 and
        // the angle is π/4 − 0.2618 ≈ 0.5236, whose cos is ≈ 0.866, giving radius + 244.95. With
        // both at 0 the division is 0/0, so blurOffset becomes NaN.
        this.blurOffset = this.radius + ((((float) Math.cos(((float) Math.acos(halfWidth / halfDiagonal)) - this.angle)) * halfDiagonal) * 2);
    }

    public final boolean equals(Object o) {
        boolean equal = true;
        if (this != o) {
            if (o == null || HazeEdgeTracker.class != o.getClass()) {
                equal = false;
            } else {
                HazeEdgeTracker other = (HazeEdgeTracker) o;
                // angle is fixed at construction, so in practice two trackers differ only through
                // radius.
                if (this.radius != other.radius || this.angle != other.angle) {
                    equal = false;
                }
            }
        }
        return equal;
    }

    public final int hashCode() {
        return Float.hashCode(this.angle) + (Float.hashCode(this.radius) * 31);
    }
}
