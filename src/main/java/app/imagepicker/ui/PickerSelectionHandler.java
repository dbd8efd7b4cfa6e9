package app.imagepicker.ui;

import app.media.SampleImage;

import com.calvoza.telrevel.screen.imagepicker.ui.AssetPickerActivity;

/**
 * Both kinds accept the disclaimer and then select the captured sample image.
 */
public final class PickerSelectionHandler implements oa.c_2 {

    public final int kind;
    public final AssetPickerActivity activity;
    public final SampleImage config;

    public PickerSelectionHandler(AssetPickerActivity assetPickerActivity, SampleImage sampleImage, int i) {
        this.kind = i;
        this.activity = assetPickerActivity;
        this.config = sampleImage;
    }

    @Override
    public final Object invoke(Object obj) {
        Z9.D_2 unit = Z9.D_2.a;
        SampleImage sampleImage = this.config;
        AssetPickerActivity assetPickerActivity = this.activity;
        // The argument must be a non-null Boolean, or the cast throws. Its value is ignored.
        int which = kind;
        ((Boolean) obj).getClass();
        int stable = AssetPickerActivity.stable;
        switch (which) {
            case 0:
                // Acceptance is recorded before the sample is selected.
                assetPickerActivity.getPickerViewModel().setDisclaimerAccepted(true);
                assetPickerActivity.getPickerViewModel().onSampleSelected(sampleImage);
                return unit;
            default:
                assetPickerActivity.getPickerViewModel().setDisclaimerAccepted(true);
                assetPickerActivity.getPickerViewModel().onSampleSelected(sampleImage);
                return unit;
        }
    }
}
