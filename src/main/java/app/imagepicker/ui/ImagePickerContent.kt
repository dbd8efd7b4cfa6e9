/*
 * Shows the image picker's warning dialog inside a container built with ComposeContentRenderer.
 * The two public constructors differ only in parameter order, and that order picks the branch:
 * launcher first gives branch 1, view model first gives branch 0. Branch 1 passes the launcher and
 * a branch 0 ComposeContentRenderer to L.z0_2.i. That renderer builds this class again with the
 * view model first, so branch 0 runs inside it and shows ImagePickerWarningDialog whenever state
 * holds a PickerWarningState.
 */
package app.imagepicker.ui

import L.f2_2
import app.imagepicker.model.PickerWarningState
import app.ui.actions.SheetStateAction
import app.ui.actions.ViewModelSheetAction
import app.ui.common.ImagePickerWarningDialog

class ImagePickerContent private constructor(
    @JvmField val launcher: f2_2,
    @JvmField val viewModel: ImagePickerViewModel,
    @JvmField val state: O.b0_2<*>,
    @JvmField val branch: Int,
) : (O.p_2, Int) -> Unit {
    constructor(
        launcher: f2_2,
        viewModel: ImagePickerViewModel,
        state: O.b0_2<*>,
    ) : this(launcher, viewModel, state, 1)

    constructor(
        viewModel: ImagePickerViewModel,
        state: O.b0_2<*>,
        launcher: f2_2,
    ) : this(launcher, viewModel, state, 0)

    override fun invoke(composer: O.p_2, changed: Int) {
        when (branch) {
            0 -> {
                // Example: changed = 2 consults composer.x(), while changed = 3 or 0 builds the
                // content directly.
                if ((changed and 3) == 2 && composer.x()) {
                    composer.K()
                } else {
                    // A null state value renders nothing. The reads below each take state.value
                    // again and use the non-null result.
                    if ((state.value as PickerWarningState?) != null) {
                        q9.z_2.h("IMAGE_PICKER_WARNING_LAUNCH", null, composer, 6, 2)
                        val st = (state.value as PickerWarningState?)!!
                        val warning = (state.value as PickerWarningState?)!!
                        composer.Q(-1273029844)
                        var dismiss = composer.G()
                        val empty = O.l_2.a
                        // The dismiss action is built once, from the launcher alone, and reused
                        // while the held value is not the sentinel.
                        if (dismiss === empty) {
                            dismiss = SheetStateAction(launcher, 14)
                            composer.a0(dismiss)
                        }
                        val onDismiss = dismiss as Function0<*>
                        composer.p(false)
                        val current = state.value as PickerWarningState?
                        val count = current?.count
                        composer.Q(-1273016630)
                        // The confirm callback is rebuilt whenever the view model instance changes.
                        val viewModelChanged = composer.h(viewModel)
                        var confirm = composer.G()
                        if (viewModelChanged || confirm === empty) {
                            confirm = ViewModelSheetAction(21, viewModel, launcher)
                            composer.a0(confirm)
                        }
                        val onConfirm = confirm as Function0<*>
                        composer.p(false)
                        // The title and message come from the warning state, passed along with the
                        // possibly null count and the two actions.
                        ImagePickerWarningDialog(
                            st.title,
                            warning.message,
                            onDismiss,
                            count,
                            onConfirm,
                            null,
                            composer,
                            384,
                            32,
                        )
                    }
                }
            }
            else -> {
                if ((changed and 3) == 2 && composer.x()) {
                    composer.K()
                } else {
                    L.z0_2.i(
                        launcher,
                        null,
                        W.b_2.b(
                            1043979358,
                            ComposeContentRenderer(
                                viewModel,
                                state,
                                launcher,
                                0,
                            ),
                            composer,
                        ),
                        composer,
                        390,
                    )
                }
            }
        }
    }
}
