package app.editor2;

import android.content.Context;

import com.calvoza.telrevel.screen.imagepicker.data.AssetPickerConfig;
import com.calvoza.telrevel.screen.imagepicker.data.SelectionType;
import com.calvoza.telrevel.screen.imagepicker.ui.AssetPickerActivity;

import app.media.ImageCategory;
import app.media.MediaType;

/**
 * Starts the asset picker for one photo with a fixed config. Kind 0 picks a clothing image; any
 * other kind picks a portrait image.
 */
public final class AssetPickerLauncher implements oa.a_2 {
   public final int kind;
   public final e.j launcher;
   public final Context context;

   public AssetPickerLauncher(e.j launcher, Context context, int kind) {
      this.kind = kind;
      this.launcher = launcher;
      this.context = context;
   }

   @Override
   public final Object invoke() {
      Z9.D_2 justOutfit = Z9.D_2.a;
      e.j launcher = this.launcher;
      Context context = this.context;
      // Every kind other than 0 falls to the portrait branch, so a new kind needs its own case
      // above the default.
      switch (this.kind) {
         case 0: {
            int stable = AssetPickerActivity.stable;
            launcher.a(com.facebook.appevents.i_2.v(context, new AssetPickerConfig(ImageCategory.CLOTHE, MediaType.PHOTO, SelectionType.Single.INSTANCE, true, true)));
            return justOutfit;
         }
         default: {
            int stable = AssetPickerActivity.stable;
            launcher.a(com.facebook.appevents.i_2.v(context, new AssetPickerConfig(ImageCategory.PORTRAIT, MediaType.PHOTO, SelectionType.Single.INSTANCE, true, true)));
            return justOutfit;
         }
      }
   }
}
