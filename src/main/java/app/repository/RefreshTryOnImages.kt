/*
 * Refreshes the try-on inputs by checking whether the portrait and each clothe are older than a
 * remotely configured validity window. Each item then goes to its reupload helper in its own async
 * job on the caller's scope, so the three run concurrently. The results are awaited in a fixed
 * order and returned as a Triple of portrait, upper clothe and lower clothe.
 */
package app.repository

import android.net.Uri
import com.calvoza.telrevel.data.model.Clothe
import com.calvoza.telrevel.data.model.Portrait
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun AppRepository.refreshTryOnImages(
    scope: CoroutineScope,
    portrait: Portrait,
    upperClothe: Clothe,
    lowerClothe: Clothe?
): Triple<Portrait?, Clothe?, Clothe?> {
    // A null config value falls back to 24 hours, which is 86,400,000 ms.
    val validDurationInHour =
        remoteConfig.getConfig().tryOnInputValidDurationInHour ?: 24L
    val expirationMillis = TimeUnit.HOURS.toMillis(validDurationInHour)
    // Age must strictly exceed the window. An item exactly at the limit is still valid.
    val isPortraitExpired = System.currentTimeMillis() - portrait.updatedAt > expirationMillis
    val portraitUri = Uri.parse(portrait.uri)
    val portraitDeferred =
        scope.async { reuploadPortraitImage(portrait, isPortraitExpired, portraitUri) }
    val isUpperClotheExpired =
        System.currentTimeMillis() - upperClothe.updatedAt > expirationMillis
    val upperClotheDeferred =
        scope.async { reuploadClothe(upperClothe, isUpperClotheExpired, Uri.parse(upperClothe.uri)) }
    // A missing lower clothe never counts as expired and gets a null Uri.
    val isLowerClotheExpired =
        lowerClothe != null &&
                System.currentTimeMillis() - lowerClothe.updatedAt > expirationMillis
    val lowerClotheDeferred =
        scope.async {
            reuploadClotheImage(
                lowerClothe,
                isLowerClotheExpired,
                lowerClothe?.uri?.let { Uri.parse(it) }
            )
        }
    // Awaiting here rethrows any failure from that job. A null result means the refresh failed.
    val resolvedPortrait = portraitDeferred.await()
    val resolvedUpperClothe = upperClotheDeferred.await()
    val resolvedLowerClothe = lowerClotheDeferred.await()
    return Triple(
        resolvedPortrait,
        resolvedUpperClothe,
        resolvedLowerClothe
    )
}
