/*
 * Draws a count label in two layers, chosen by mode. A nonzero mode draws a Surface with
 * SizeDefaults.SHAPE and a fixed ARGB background, and its content is a new mode 0 SourceTypeLabel
 * built from the same count and sourceType. Mode 0 draws the count as text, with a color that
 * depends only on whether sourceType is null.
 */
package app.telrevel.ui;

import com.calvoza.telrevel.data.model.SourceType;

import callbacks.Callback2;
import core.VoidResult;
import font.FontFamilies;
import graphics.ColorResource;
import lambdas.ComposableLambdas;
import material.LocalThemeColors;
import material.ProvidedTypography;
import material.SurfaceComposable;
import material.TextComposable;
import modifier.EmptyModifier;
import modifier.ModifierChain;
import runtime.UiComposer;
import shape.SizeDefaults;
import theme.Palette;

public final class SourceTypeLabel implements Callback2 {
    public final int mode;
    public final SourceType sourceType;
    public final int count;

    public SourceTypeLabel(int count, SourceType profileSource, int mode) {
        this.mode = mode;
        this.count = count;
        this.sourceType = profileSource;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (mode) {
            case 0:
                UiComposer composer = (UiComposer) obj;
                // When the low two bits of the second argument equal 2 (for example 2 or 6) and
                // the composer reports canSkip, the group is skipped and nothing is drawn.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.canSkip()) {
                    composer.skipGroup();
                } else {
                    String text = String.valueOf(this.count);
                    ModifierChain modifier = androidx.compose.foundation.layout.a_2.h(EmptyModifier.INSTANCE, 6, 2);
                    // A null sourceType gives Palette.HIGHLIGHT and any non-null one gives
                    // Palette.MUTED, so count 5 with no source renders "5" highlighted.
                    long color = this.sourceType == null ? Palette.HIGHLIGHT : Palette.MUTED;
                    long fontSize = com.bumptech.glide.d_2.n(12);
                    TextComposable.render(text, modifier, color, fontSize, null, FontFamilies.LABEL, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((ProvidedTypography) composer.readLocal(LocalThemeColors.KEY)).labelStyle, composer, 199680, 0, 65488);
                }
                return VoidResult.INSTANCE;
            default:
                UiComposer composer2 = (UiComposer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.canSkip()) {
                    composer2.skipGroup();
                } else {
                    // The inner label is wrapped by ComposableLambdas.create with this composer
                    // rather than drawn directly. It uses mode 0, so it renders text instead of
                    // another Surface.
                    SurfaceComposable.render(null, SizeDefaults.SHAPE, ColorResource.fromArgb(452984831), 0L, 0.0F, 0.0F, null, ComposableLambdas.create(-730989049, new SourceTypeLabel(this.count, this.sourceType, 0), composer2), composer2, 12583296, 121);
                }
                return VoidResult.INSTANCE;
        }
    }
}
