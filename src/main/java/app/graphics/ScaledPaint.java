/*
 * Paint subclass whose fallbackMode switches two overrides. In mode 0, setAlpha clamps to 0..255
 * and, below API level 30, writes the alpha by rebuilding the color, while setTextLocales does
 * nothing. In any other mode both overrides defer to Paint unchanged.
 */
package app.graphics;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

public final class ScaledPaint extends Paint {
    public final int fallbackMode;

    public ScaledPaint() {
        super();
        this.fallbackMode = 0;
    }

    // Java sets the mode after the Paint constructor, so overrides called from it see mode 0.
    public ScaledPaint(int flags, int mode) {
        super(flags);
        this.fallbackMode = mode;
    }

    public ScaledPaint(PorterDuff.Mode mode) {
        // Flag 1 is Paint.ANTI_ALIAS_FLAG; the transfer mode is set after the superclass
        // constructor.
        super(1);
        this.fallbackMode = 0;
        setXfermode(new PorterDuffXfermode(mode));
    }

    @Override // android.graphics.Paint
    public void setAlpha(int alpha) {
        switch (this.fallbackMode) {
            case 0:
                if (Build.VERSION.SDK_INT >= 30) {
                    super.setAlpha(Math.max(0, Math.min(255, alpha)));
                    return;
                } else {
                    // The clamped alpha replaces the top byte and the mask 16777215 (0xFFFFFF)
                    // keeps the RGB; alpha 300 becomes 255, so red 0x00FF0000 turns into
                    // 0xFFFF0000.
                    setColor(Math.max(0, Math.min(255, alpha)) << 24 | (getColor() & 16777215));
                    return;
                }
            default:
                // Non-zero modes pass the raw alpha through without clamping.
                super.setAlpha(alpha);
                return;
        }
    }

    @Override // android.graphics.Paint
    public void setTextLocales(LocaleList localeList) {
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
