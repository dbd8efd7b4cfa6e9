/*
 * Draws a count label whose text is highlighted when two SourceType values match. A nonzero mode
 * wraps a mode 0 instance, built from the same three values, in a Surface with a fixed shape and
 * ARGB background. Mode 0 renders the count as text.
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

public final class SourceTypeSelectionLabel implements Callback2 {
    public final int mode;
    public final SourceType selectedSource;
    public final int count;
    public final SourceType sourceType;

    /**
     * The profileSource argument is stored in sourceType and the sourceType argument in
     * selectedSource, so the argument order and the field names cross over.
     */
    public SourceTypeSelectionLabel(int count, SourceType profileSource, SourceType sourceType, int mode) {
        this.mode = mode;
        this.count = count;
        this.sourceType = profileSource;
        this.selectedSource = sourceType;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (mode) {
            case 0:
                UiComposer composer = (UiComposer) obj;
                // When the low two bits of the second argument equal 2 and the composer reports
                // canSkip, the group is skipped and no text is drawn.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.canSkip()) {
                    composer.skipGroup();
                } else {
                    String text = String.valueOf(this.count);
                    ModifierChain modifier = androidx.compose.foundation.layout.a_2.h(EmptyModifier.INSTANCE, 6, 2);
                    // Compares by identity, so the same constant on both sides, or two nulls,
                    // highlights. Count 3 with TOP against TOP renders "3" in Palette.HIGHLIGHT,
                    // and TOP against BOTTOM renders it in Palette.MUTED.
                    long color = this.sourceType == this.selectedSource ? Palette.HIGHLIGHT : Palette.MUTED;
                    long fontSize = com.bumptech.glide.d_2.n(12);
                    TextComposable.render(text, modifier, color, fontSize, null, FontFamilies.LABEL, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((ProvidedTypography) composer.readLocal(LocalThemeColors.KEY)).labelStyle, composer, 199680, 0, 65488);
                }
                return VoidResult.INSTANCE;
            default:
                UiComposer composer2 = (UiComposer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.canSkip()) {
                    composer2.skipGroup();
                } else {
                    // Because of the constructor's crossover, passing this.sourceType first and
                    // this.selectedSource second puts each value back into the same field of the
                    // inner instance.
                    SurfaceComposable.render(null, SizeDefaults.SHAPE, ColorResource.fromArgb(452984831), 0L, 0.0F, 0.0F, null, ComposableLambdas.create(-1952298025, new SourceTypeSelectionLabel(this.count, this.sourceType, this.selectedSource, 0), composer2), composer2, 12583296, 121);
                }
                return VoidResult.INSTANCE;
        }
    }
}
