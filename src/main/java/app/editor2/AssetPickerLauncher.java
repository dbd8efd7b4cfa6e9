/*
 * Opens AssetPickerActivity for a single photo when invoked, through the stored
 * ActivityResultLauncher, so the picked result returns to whoever registered that launcher. The
 * kind field picks the image category, and Unit is returned either way.
 */
package app.editor2;

import android.content.Context;
import android.content.Intent;
import androidx.activity.result.ActivityResultLauncher;

import com.calvoza.telrevel.screen.imagepicker.data.AssetPickerConfig;
import com.calvoza.telrevel.screen.imagepicker.data.SelectionType;
import com.calvoza.telrevel.screen.imagepicker.ui.AssetPickerActivity;

import app.media.ImageCategory;
import app.media.MediaType;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AssetPickerLauncher implements Function0 {
   /**
    * 0 requests ImageCategory.CLOTHE; any other value, negative ones included, requests
    * ImageCategory.PORTRAIT.
    */
   public final int kind;
   public final ActivityResultLauncher launcher;
   public final Context context;

   public AssetPickerLauncher(ActivityResultLauncher launcher, Context context, int kind) {
      this.kind = kind;
      this.launcher = launcher;
      this.context = context;
   }

   @Override
   public final Object invoke() {
      Unit justOutfit = Unit.INSTANCE;
      ActivityResultLauncher launcher = this.launcher;
      Context context = this.context;
      switch (this.kind) {
         case 0: {
            // Both branches use the extra key "config" with the same media type, selection and
            // boolean flags; only the category differs.
            launcher.launch(new Intent(context, AssetPickerActivity.class).putExtra("config", new AssetPickerConfig(ImageCategory.CLOTHE, MediaType.PHOTO, SelectionType.Single.INSTANCE, true, true)));
            return justOutfit;
         }
         default: {
            launcher.launch(new Intent(context, AssetPickerActivity.class).putExtra("config", new AssetPickerConfig(ImageCategory.PORTRAIT, MediaType.PHOTO, SelectionType.Single.INSTANCE, true, true)));
            return justOutfit;
         }
      }
   }
}
