/*
 * Answers one question about a SourceState's selection, chosen by kind. Kinds 0 and 2 report
 * whether anything is selected, and kind 1 returns both selection counts. Kind 3 returns the
 * result of reset, and any other kind the result of clear.
 */
package app.editor2;

import app.core.ClasspathEntry;
import app.functions.Callback;
import app.state.SourceState;

public final class StateLambda implements Callback {
    public final int kind;
    public final SourceState source;

    public StateLambda(SourceState source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                SourceState source = this.source;
                // True when at least one telrevel image or occasion is selected. The int comparison
                // is boxed to Boolean.
                return source.selection.telrevelClotheImages.size() > 0 || source.selection.occasions.size() > 0;
            }
            case 1: {
                SourceState source = this.source;
                // The counts go in as images first, then occasions: 2 images and 1 occasion give
                // ClasspathEntry(2, 1).
                return new ClasspathEntry(source.selection.telrevelClotheImages.size(), source.selection.occasions.size());
            }
            case 2: {
                SourceState source = this.source;
                // Same test as kind 0: 0 images with 3 occasions gives true, and 0 with 0 gives
                // false.
                return source.selection.telrevelClotheImages.size() > 0 || source.selection.occasions.size() > 0;
            }
            case 3:
                return source.reset();
            default:
                return source.clear();
        }
    }
}
