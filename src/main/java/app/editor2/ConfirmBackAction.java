/*
 * Handles a confirm request on the fitting room screen in one of two ways, chosen by the
 * constructor used. Kind 0 hides the dialog, runs onConfirm and then cancels the search on the
 * view model. Kind 1 reads the view model's loading and UI state to decide whether to run
 * onConfirm at once or show the dialog.
 */
package app.editor2;

public final class ConfirmBackAction implements oa.a_2 {
   public final int kind;
   public final app.editor2.FittingRoomViewModel viewModel;
   public final oa.a_2 onConfirm;
   public final O.b0_2 dialogState;

   /**
    * Putting viewModel first selects kind 1. Both constructors take the same three types, so
    * swapping the first two arguments switches the behaviour without a compile error.
    */
   public ConfirmBackAction(app.editor2.FittingRoomViewModel viewModel, oa.a_2 onConfirm, O.b0_2 dialogState) {
      this.kind = 1;
      this.viewModel = viewModel;
      this.onConfirm = onConfirm;
      this.dialogState = dialogState;
   }

   public ConfirmBackAction(oa.a_2 onConfirm, app.editor2.FittingRoomViewModel viewModel, O.b0_2 dialogState) {
      this.kind = 0;
      this.onConfirm = onConfirm;
      this.viewModel = viewModel;
      this.dialogState = dialogState;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0: {
            this.dialogState.setValue(false);
            this.onConfirm.invoke();
            this.viewModel.cancelSearch();
            return Z9.D_2.a;
         }
         default: {
            app.editor2.FittingRoomViewModel viewModel = this.viewModel;

            // Leaves directly when nothing is in progress and the edited image is already handled; otherwise asks first.
            String editedUri = ((app.editor2.PortraitUiState)((Ca.p0_2)viewModel.uiStateView.w).getValue()).editedUri;
            // An ErrorState always shows the dialog, even when editedUri is null.
            if (!(((Ca.p0_2)viewModel.loadingStateView.w).getValue() instanceof app.editor2.ErrorState) && (editedUri == null || viewModel.pendingClothes.contains(editedUri) || editedUri.equals(viewModel.pendingAssetId))) {
               this.onConfirm.invoke();
            } else {
               this.dialogState.setValue(true);
            }
            return Z9.D_2.a;
         }
      }
   }
}
