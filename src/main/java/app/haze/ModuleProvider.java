/*
 * A no-argument function that maps its id to one fixed product: default objects, new EditorValue
 * or Occasion instances, log message strings, route descriptors wrapped in PickerLoadJob, a disk
 * cache sized from the volume, or a deliberate exception. Every invoke re-runs its case, so ids
 * that construct objects return a new instance on each call. Any Throwable raised inside is
 * rethrown as-is through sneakyThrow.
 */
package app.haze;

import O.T0_2;

import android.os.StatFs;

import app.editor.EditorDefaults;
import app.editor.EditorLocals;
import app.editor.EditorValue;
import app.errors.MissingImplementationError;
import app.telrevel.ui.TraditionalCostumesRoute;
import app.home.HomeTab;
import app.home.MainRoute;
import app.navigation.PickerLoadJob;
import app.newclothe.NewClothesRoute;
import app.popularclothe.PopularClothesRoute;
import app.portrait.PortraitRoute;
import app.wardrobe.ui2.WardrobeUiDefaults;

import com.calvoza.telrevel.data.model.Occasion;

import eb.m_2;
import eb.x_2;

import g4.t_2;

import java.io.File;
import java.lang.annotation.Annotation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ModuleProvider implements Function0 {
    /**
     * Chooses the case in invoke; ids 0 to 28 have their own case, and all others fall to the
     * default route.
     */
    public final int id;

    public ModuleProvider(int i) {
        this.id = i;
    }

    @Override
    public final Object invoke() {
        try {
            switch (this.id) {
                case 0:
                    return HazeDefaults.DEFAULT;
                case 1:
                    // Ids 1 and 2 always throw, as do 14 and 19, each with an
                    // IllegalStateException naming what was not provided.
                    throw new MissingImplementationError();
                case 2:
                    throw new MissingImplementationError();
                case 3:
                    return "HazeArea GraphicsLayer is not valid";
                case 4:
                    return "-> HazeChild. start draw()";
                case 5:
                    return "-> HazeChild. Draw. State not valid, so no need to draw effect.";
                case 6:
                    return "-> HazeChild. end draw()";
                case 7:
                    {
                        // only reads the holder, nothing is returned
                        y0.h_2 local = EditorLocals.LOCAL;
                        return null;
                    }
                case 8:
                    return new EditorValue(10);
                case 9:
                    return "end draw()";
                case 10:
                    return "start draw()";
                case 11:
                    return "Not using graphics layer, so drawing content direct to canvas";
                case 12:
                    return EditorDefaults.DEFAULT;
                case 13:
                    return new EditorValue(3);
                case 14:
                    throw new IllegalStateException("AdmobAdsManager is not provided");
                case 15:
                    // Returned boxed as an Integer.
                    return 2;
                case 16:
                    return Unit.INSTANCE;
                case 17:
                    // Ids 17 and 18 build equal but separate Occasion objects.
                    return new Occasion("all", "All", "", true, false, false);
                case 18:
                    return new Occasion("all", "All", "", true, false, false);
                case 19:
                    throw new IllegalStateException("MediaPermissionChecker is not provided");
                case 20:
                    {
                        T0_2 local = t_2.a;
                        return g4.b_2.a;
                    }
                case 21:
                    return g4.n_2.a;
                case 22:
                    return HomeTab.INSTANCE.create();
                case 23:
                    // Each PickerLoadJob gets the route's qualified class name, its INSTANCE and a
                    // new empty Annotation array; ids 25, 26, 27 and the default build the same
                    // shape.
                    return new PickerLoadJob("com.calvoza.telrevel.screen.main.MainRoute", MainRoute.INSTANCE, new Annotation[0]);
                case 24:
                    {
                        eb.t_2 fileSystem = m_2.w;
                        x_2 directory = m_2.x.e("coil3_disk_cache");
                        // 2% of the volume, kept between 10 MiB and 250 MiB
                        long maxSize = 10485760L;
                        try {
                            File file = directory.f();
                            // mkdir reports failure by returning false, which is not checked; only
                            // a thrown exception in this block leaves maxSize at 10485760.
                            file.mkdir();
                            String absolutePath = file.getAbsolutePath();
                            StatFs fs = new StatFs(absolutePath);
                            // The block size × block count product is taken in long, then 0.02
                            // times it is truncated back to long. A 64 GiB volume gives about
                            // 1,374,389,534 bytes, above the 262144000 bound passed with it. A 256
                            // MiB volume gives 5,368,709, below the 10485760 bound.
                            long blockCountLong = fs.getBlockCountLong();
                            maxSize = com.bumptech.glide.c_2.k((long) (0.02 * (fs.getBlockSizeLong() * blockCountLong)),
                                    10485760L, 262144000L);
                        } catch (Exception e1) {
                            // keep the default size
                        }
                        // The cache gets the computed maxSize together with the same fileSystem
                        // and directory obtained above.
                        return new j4.h_2(maxSize, fileSystem, directory);
                    }
                case 25:
                    return new PickerLoadJob("com.calvoza.telrevel.screen.main.home.newclothe.NewClothesRoute", NewClothesRoute.INSTANCE,
                            new Annotation[0]);
                case 26:
                    return new PickerLoadJob("com.calvoza.telrevel.screen.main.home.popularclothe.PopularClothesRoute",
                            PopularClothesRoute.INSTANCE, new Annotation[0]);
                case 27:
                    return new PickerLoadJob("com.calvoza.telrevel.screen.main.home.portrait.PortraitRoute", PortraitRoute.INSTANCE,
                            new Annotation[0]);
                case 28:
                    return WardrobeUiDefaults.DEFAULT;
                default:
                    return new PickerLoadJob("com.calvoza.telrevel.screen.main.wardrobe.TraditionalCostumesRoute", TraditionalCostumesRoute.INSTANCE,
                            new Annotation[0]);
            }
        } catch (Throwable thrown) {
            // Also catches the deliberate throws in the cases above and rethrows the same object
            // without wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The unchecked cast to T lets a checked Throwable leave invoke without a throws clause. The
     * method never returns normally, and its RuntimeException return type only lets callers write
     * throw in front of the call.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
