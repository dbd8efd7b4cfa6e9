package app.graphics;

import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

public final class ScaledPaint extends Paint {
    public final int fallbackMode;

    /**
     * Mode 0 turns on alpha clamping and makes locale lists get ignored.
     */
    public ScaledPaint() {
        this.fallbackMode = 0;
        super();
    }

    // The mode is set before the Paint constructor runs, since it may already call the overrides below.
    public ScaledPaint(int flags, int mode) {
        this.fallbackMode = mode;
        super(flags);
    }

    public ScaledPaint(PorterDuff.Mode mode) {
        this.fallbackMode = 0;
        // Passes flag value 1 to Paint, which is ANTI_ALIAS_FLAG.
        super(1);
        setXfermode(new PorterDuffXfermode(mode));
    }

    @Override // android.graphics.Paint
    public void setAlpha(int alpha) {
        // Mode 0 clamps alpha to 0–255. Below API 30 it writes the alpha into the color's top byte
        // and keeps RGB. For example, alpha 300 becomes 255, so 0x12345678 becomes 0xFF345678.
        switch (this.fallbackMode) {
            case 0:
                if (Build.VERSION.SDK_INT >= 30) {
                    PointF pointF = geometry.SharedPoints.point;
                    super.setAlpha(Math.max(0, Math.min(255, alpha)));
                    return;
                } else {
                    PointF pointF2 = geometry.SharedPoints.point;
                    setColor(Math.max(0, Math.min(255, alpha)) << 24 | (getColor() & 16777215));
                    return;
                }
            default:
                super.setAlpha(alpha);
                return;
        }
    }

    @Override // android.graphics.Paint
    public void setTextLocales(LocaleList localeList) {
        // In mode 0, locale lists are dropped and the Paint keeps its current locales.
        switch (this.fallbackMode) {
            case 0:
                return;
            default:
                super.setTextLocales(localeList);
                return;
        }
    }

    private final void applyLocaleList(LocaleList localeList) {
    }
}
