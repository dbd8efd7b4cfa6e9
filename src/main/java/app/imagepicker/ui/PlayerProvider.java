/*
 * Abstract type whose subclasses supply a Compose Painter through getStore.
 */
package app.imagepicker.ui;

public abstract class PlayerProvider {

    public abstract androidx.compose.ui.graphics.painter.Painter getStore();
}
