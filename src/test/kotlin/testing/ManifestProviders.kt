package testing

import android.app.Application
import android.content.ContentProvider
import android.content.pm.PackageManager
import org.robolectric.Robolectric

/**
 * Creates the merged manifest's content providers, as Android does at process start
 * (androidx.startup's InitializationProvider among them: it attaches ProcessLifecycleOwner).
 */
fun Application.createManifestProviders() {
    packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers.orEmpty().forEach { info ->
        Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(ContentProvider::class.java)).create(info)
    }
}
