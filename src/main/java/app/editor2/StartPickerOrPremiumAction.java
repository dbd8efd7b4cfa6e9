/*
 * When invoked, either opens the premium screen or starts the asset picker for a single clothing
 * photo. The premium path runs when editorState's allowFreeUser is false and
 * EditorScreenKt.readBoolean(limitState) is false. It starts the intent from
 * PremiumIntents.createIntent tagged "max_limit_popup". Otherwise the picker intent built by
 * com.facebook.appevents.i_2.v goes to launcher.a, and the view model shows the tooltip for
 * resultState's GenerationResult.
 */
package app.editor2;

import android.content.Context;
import android.content.Intent;

import com.calvoza.telrevel.screen.imagepicker.data.AssetPickerConfig;
import com.calvoza.telrevel.screen.imagepicker.data.SelectionType;
import com.calvoza.telrevel.screen.imagepicker.ui.AssetPickerActivity;
import com.calvoza.telrevel.screen.premium.PremiumActivity;

import app.media.ImageCategory;
import app.media.MediaType;

public final class StartPickerOrPremiumAction implements oa.a_2 {
   public final Context context;
   public final app.editor2.FittingRoomViewModel viewModel;
   public final O.b0_2 editorState;
   public final O.b0_2 limitState;
   public final O.b0_2 resultState;
   public final e.j launcher;

   public StartPickerOrPremiumAction(
      e.j launcher,
      Context context,
      app.editor2.FittingRoomViewModel viewModel,
      O.b0_2 editorState,
      O.b0_2 limitState,
      O.b0_2 resultState
   ) {
      this.launcher = launcher;
      this.context = context;
      this.viewModel = viewModel;
      this.editorState = editorState;
      this.limitState = limitState;
      this.resultState = resultState;
   }

   @Override
   public final Object invoke() {
      boolean allowFreeUser = ((app.editor2.PortraitUiState) editorState.getValue()).allowFreeUser;
      Context context = this.context;
      // Example: allowFreeUser false and limitState false open the premium screen; if either one
      // is true, the picker opens instead.
      if (!allowFreeUser && !app.editor2.EditorScreenKt.readBoolean(limitState)) {
         int requestCode = PremiumActivity.REQUEST_CODE;
         context.startActivity(paywall.PremiumIntents.createIntent(context, "max_limit_popup"));
      } else {
         int stable = AssetPickerActivity.stable;
         Intent intent = com.facebook.appevents.i_2.v(
            context,
            new AssetPickerConfig(
               ImageCategory.CLOTHE,
               MediaType.PHOTO,
               SelectionType.Single.INSTANCE,
               true,
               true
            )
         );
         launcher.a(intent);
         // The tooltip appears only on the picker branch, after the launch request.
         // GenerateClickAction's kind 0, by contrast, shows it on every branch.
         app.editor2.GenerationResult value = (app.editor2.GenerationResult) resultState.getValue();
         viewModel.showTooltip(value);
      }
      return Z9.D_2.a;
   }
}
