/*
 * Ten values and a change-flag int are fixed at construction; invoke supplies only the Composer
 * from its first argument and a default mask of 0.
 */
package app.webview;

import app.wardrobe.ui2.WardrobeUi;

import app.clothe.WebViewPageClient;
import app.clothe.WebProgressClient;

import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import android.widget.FrameLayout;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * A two-argument lambda that calls WardrobeUi.webViewContent again with the arguments it
 * captured.
 */
public final class ContentLayoutBlock extends Lambda implements Function2 {
    /**
     * Field names do not follow the constructor's: screenState is stored in $actions, screenHost
     * in $host, webViewPageClient in $navigator and progressClient in $pickerLauncher.
     */
    public final WebNavigator $actions;
    public final boolean $enabled;
    public final WebViewState $host;
    public final FrameLayout.LayoutParams $layoutParams;
    public final Function1 $onError;
    public final Function1 $onLoaded;
    public final Function1 $onRemovePermissionRequest;
    public final Modifier $modifierState;
    public final WebViewPageClient $navigator;
    public final WebProgressClient $pickerLauncher;
    public final int $$changed;

    public ContentLayoutBlock(WebViewState screenHost, FrameLayout.LayoutParams layoutParams, Modifier modifierState, boolean enabled, WebNavigator screenState, Function1 onLoaded, Function1 onError, WebViewPageClient webViewPageClient, WebProgressClient progressClient, Function1 onRemovePermissionRequest, int i) {
        // Declares arity 2 to Lambda, matching invoke(Object, Object).
        super(2);
        this.$host = screenHost;
        this.$layoutParams = layoutParams;
        this.$modifierState = modifierState;
        this.$enabled = enabled;
        this.$actions = screenState;
        this.$onLoaded = onLoaded;
        this.$onError = onError;
        this.$navigator = webViewPageClient;
        this.$pickerLauncher = progressClient;
        this.$onRemovePermissionRequest = onRemovePermissionRequest;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // A first argument that is not a Composer fails here with ClassCastException.
        Composer composer = (Composer) p1;
        ((Number) p2).intValue();
        // The low bit of the captured $$changed is forced on before updateChangedFlags. The p2 integer is
        // unboxed, but its value is never used.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
        // Arguments go out in webViewContent's parameter order, which differs from the order the
        // fields are declared in, and the trailing 0 is the last int argument.
        WardrobeUi.webViewContent($host, $layoutParams, $modifierState, $enabled, $actions, $onLoaded, $onError, $navigator, $pickerLauncher, $onRemovePermissionRequest, composer, changedFlags, 0);
        return Unit.INSTANCE;
    }
}
