package app.home2

import app.repository.AppRepository
import com.calvoza.telrevel.data.model.Portrait

internal suspend fun deletePortrait(
    repository: AppRepository,
    portrait: Portrait,
) {
    // The portrait goes straight to repository.deletePortrait; nothing else happens here.
    repository.deletePortrait(portrait)
}
