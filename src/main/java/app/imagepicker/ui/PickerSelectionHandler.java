/*
 * Boolean callback that marks the disclaimer as accepted on the activity's picker view model and
 * then selects the captured sample image. The Boolean's value is ignored. Only a null argument
 * changes the outcome: it fails at getClass before the view model is touched. Both kinds run the
 * same two calls in the same order.
 */
package app.imagepicker.ui;

import app.media.SampleImage;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.calvoza.telrevel.screen.imagepicker.ui.AssetPickerActivity;

public final class PickerSelectionHandler implements Function1<Boolean, Unit> {

    public final int kind;
    public final AssetPickerActivity activity;
    public final SampleImage config;

    public PickerSelectionHandler(AssetPickerActivity assetPickerActivity, SampleImage sampleImage, int i) {
        this.kind = i;
        this.activity = assetPickerActivity;
        this.config = sampleImage;
    }

    @Override
    public final Unit invoke(Boolean obj) {
        Unit unit = Unit.INSTANCE;
        SampleImage sampleImage = this.config;
        AssetPickerActivity assetPickerActivity = this.activity;
        int which = kind;
        ((Boolean) obj).getClass();
        switch (which) {
            case 0:
                // Acceptance is set first, so onSampleSelected runs with the disclaimer already
                // accepted. Swapping the two calls would select the sample before acceptance is
                // recorded.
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
