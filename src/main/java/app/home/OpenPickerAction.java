package app.home;

import android.app.Activity;

import imagepicker.PermissionRequester;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A {@link Function0} implementation that calls the {@link PermissionRequester}
 * with a {@link ConfigureCallback} for the given activity.
 */
public final class OpenPickerAction implements Function0 {

    public final int kind;
    public final PermissionRequester launcher;
    public final Activity activity;

    /**
     * Constructs an {@code OpenPickerAction}.
     *
     * @param launcher the requester to call
     * @param activity the activity passed to the callback
     * @param kind     selects the callback kind used in {@link #invoke()}
     */
    public OpenPickerAction(PermissionRequester launcher, Activity activity, int kind) {
        // Any kind other than 0, including negatives, maps to callback kind 1.
        this.kind = kind;
        this.launcher = launcher;
        this.activity = activity;
    }

    /**
     * Calls {@link PermissionRequester#requestPermissions} with a new {@link ConfigureCallback}.
     *
     * @return {@link Unit}
     */
    @Override
    public final Object invoke() {
        int $ = kind;
        // The branches differ only in the number given to ConfigureCallback: 0 for kind 0, 1
        // otherwise.
        switch ($) {
            case 0: {
                final Activity activity = this.activity;
                ConfigureCallback consumer = new ConfigureCallback(activity, 0);
                PermissionRequester launcher = this.launcher;
                // false is passed in both branches.
                launcher.requestPermissions(consumer, false);
                return Unit.INSTANCE;
            }
            default: {
                final Activity activity = this.activity;
                ConfigureCallback consumer = new ConfigureCallback(activity, 1);
                PermissionRequester launcher = this.launcher;
                launcher.requestPermissions(consumer, false);
                return Unit.INSTANCE;
            }
        }
    }
}
