/*
 * Handles two click actions, chosen by the constructor used. Kind 0 gates a generation request: it
 * opens the premium screen, sets a limit flag or asks the FittingRoomViewModel to start a search,
 * and then shows the tooltip and logs EDITOR_CLICK_GENERATE. Kind 1 hands a HideSheetTask over the
 * stored scope and attaches a SheetHiddenHandler that carries the callbacks, Clothe and states
 * onward. The fields are shared by both kinds, so their names fit kind 0 only.
 */
package app.editor2;

import android.content.Context;

import com.calvoza.telrevel.data.model.Clothe;
import com.calvoza.telrevel.screen.premium.PremiumActivity;

public final class GenerateClickAction implements oa.a_2 {
   public final int kind;
   /**
    * For kind 1, these five Object fields hold the scope, sheet state, dismiss callback, result
    * callback and Clothe rather than what their names say.
    */
   public final Object context;
   public final Object viewModel;
   public final Object onGenerate;
   public final Object limitState;
   public final Object resultState;
   public final O.b0_2 editorState;
   public final O.b0_2 creditsState;

   /**
    * Builds kind 1. onDismiss is stored in onGenerate, onResult in limitState and clothe in
    * resultState.
    */
   public GenerateClickAction(Ea.c_2 scope, L.V1_2 sheetState, oa.a_2 onDismiss, oa.f_2 onResult, Clothe clothe, O.b0_2 editorState, O.b0_2 creditsState) {
      this.kind = 1;
      this.context = scope;
      this.viewModel = sheetState;
      this.onGenerate = onDismiss;
      this.limitState = onResult;
      this.resultState = clothe;
      this.editorState = editorState;
      this.creditsState = creditsState;
   }

   /**
    * Builds kind 0. Here onGenerate is a state holding a number, not a callback, and the argument
    * order differs from the order of the fields.
    */
   public GenerateClickAction(Context context, app.editor2.FittingRoomViewModel viewModel, O.b0_2 editorState, O.b0_2 creditsState, O.b0_2 onGenerate, O.b0_2 limitState, O.b0_2 resultState) {
      this.kind = 0;
      this.context = context;
      this.viewModel = viewModel;
      this.editorState = editorState;
      this.creditsState = creditsState;
      this.onGenerate = onGenerate;
      this.limitState = limitState;
      this.resultState = resultState;
   }

   @Override
   public final Object invoke() {
      Z9.D_2 unit = Z9.D_2.a;
      switch (this.kind) {
         case 0: {
            boolean allowFreeUser = ((app.editor2.PortraitUiState)this.editorState.getValue()).allowFreeUser;
            app.editor2.FittingRoomViewModel fittingRoomViewModel = (app.editor2.FittingRoomViewModel)this.viewModel;
            O.b0_2 creditState = this.creditsState;
            // Example: allowFreeUser false with credits false opens the paywall. allowFreeUser
            // true, credits false and a count of 0 in onGenerate sets limitState true, while a
            // count of 2 starts the search. With credits true the search always starts.
            if (!allowFreeUser && !app.editor2.EditorScreenKt.readBoolean(creditState)) {
               int maxLimitIntent = PremiumActivity.REQUEST_CODE;
               Context context = (Context)this.context;
               context.startActivity(paywall.PremiumIntents.createIntent(context, "max_limit_popup"));
            } else if (((Number)((O.b0_2)this.onGenerate).getValue()).intValue() <= 0 && !app.editor2.EditorScreenKt.readBoolean(creditState)) {
               ((O.b0_2)this.limitState).setValue(Boolean.TRUE);
            } else {
               fittingRoomViewModel.startSearch();
            }
            // This runs after every branch, so the tooltip and the EDITOR_CLICK_GENERATE event
            // fire even when the paywall opens or the limit flag is set.
            fittingRoomViewModel.showTooltip((app.editor2.GenerationResult)((O.b0_2)this.resultState).getValue());
            app.shared.SharedKt.logEvent("EDITOR_CLICK_GENERATE");
            return unit;
         }
         default: {
            L.V1_2 sheetState = (L.V1_2)this.viewModel;

            app.shared.HideSheetTask hideTask = new app.shared.HideSheetTask(sheetState, null);
            // The task goes to za.A_2.v together with the stored scope and the constant 3. The
            // object it returns receives the handler next.
            za.k0_2 job = za.A_2.v(
                    (Ea.c_2)this.context,
                    null,
                    null,
                    hideTask,
                    3
            );
            // SheetHiddenHandler receives the dismiss and result callbacks, the Clothe and both
            // states. This branch does not touch them itself.
            job.u(
                    new app.tryon.SheetHiddenHandler(
                            (oa.a_2)this.onGenerate,
                            (oa.f_2)this.limitState,
                            (Clothe)this.resultState,
                            this.editorState,
                            this.creditsState
                    )
            );
            return unit;
         }
      }
   }
}
