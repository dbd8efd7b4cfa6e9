/*
 * Produces a value on demand for an activity, casting owner to the concrete activity type its kind
 * needs. A kind that does not match the activity passed in throws ClassCastException only when
 * invoke runs, not at construction.
 */
package app.editor2;

import app.ads.AdsManager;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import kotlin.jvm.JvmClassMappingKt;
import androidx.activity.ComponentActivity;
import com.calvoza.telrevel.screen.editor.EditorActivity;
import com.calvoza.telrevel.screen.premium.PremiumActivity;
import org.koin.viewmodel.GetViewModelKt;
import paywall.PaywallViewModel;

// Kind 0 gets the AdsManager from the editor's Koin scope; other kinds resolve the PaywallViewModel.
public final class ViewModelFactory implements kotlin.jvm.functions.Function0<Object> {
    public final ComponentActivity owner;
    public final int kind;

    public ViewModelFactory(ComponentActivity componentActivity, int i6) {
        this.kind = i6;
        this.owner = componentActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The two nulls are Koin's qualifier and parameters, so the unqualified AdsManager
                // definition in that scope is returned.
                return AndroidKoinScopeExtKt.getKoinScope((EditorActivity) this.owner).get(JvmClassMappingKt.getKotlinClass(AdsManager.class), null, null);
            default:
                ComponentActivity componentActivity = (PremiumActivity) this.owner;
                // Resolution goes through the activity's own ViewModelStore and default creation
                // extras, so the PaywallViewModel is kept in that store and tied to the activity.
                return GetViewModelKt.resolveViewModel(JvmClassMappingKt.getKotlinClass(PaywallViewModel.class), componentActivity.getViewModelStore(), null, componentActivity.getDefaultViewModelCreationExtras(), null, AndroidKoinScopeExtKt.getKoinScope(componentActivity), null);
        }
    }
}
