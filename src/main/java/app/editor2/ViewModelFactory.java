package app.editor2;

import app.ads.AdsManager;
import app.tensor.TensorOps;
import com.calvoza.telrevel.screen.editor.EditorActivity;
import com.calvoza.telrevel.screen.premium.PremiumActivity;
import helpers.ComposeHelpersKt;
import paywall.PaywallViewModel;

// Kind 0 gets the AdsManager from the editor's Koin scope; other kinds resolve the PaywallViewModel.
public final class ViewModelFactory implements oa.a_2 {
    public final d.l_2 owner;
    public final int kind;

    /**
     * Owner must be an EditorActivity for kind 0 and a PremiumActivity for any other kind, or
     * invoke throws ClassCastException.
     */
    public ViewModelFactory(d.l_2 componentActivity, int i6) {
        this.kind = i6;
        this.owner = componentActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return TensorOps.getKoinScope((EditorActivity) this.owner).a(pa.x_2.a(AdsManager.class), null);
            default:
                d.l_2 componentActivity = (PremiumActivity) this.owner;
                return ComposeHelpersKt.resolveViewModel(pa.x_2.a(PaywallViewModel.class), componentActivity.getViewModelStore(), null, componentActivity.getDefaultViewModelCreationExtras(), null, TensorOps.getKoinScope(componentActivity), null);
        }
    }
}
