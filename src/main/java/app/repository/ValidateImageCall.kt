package app.repository

import app.util.Logger2
import okhttp3.MultipartBody

// apiType 0 validates a clothe image, any other value a portrait image
internal suspend fun AppRepository.validateImageCall(
    apiType: Int,
    filePart: MultipartBody.Part
): Any? {
    // The raw service response is returned untyped, so callers must cast it.
    return if (apiType == 0) {
        Logger2.d("ApiCall: validateClothe")
        apiService.checkClotheInput(filePart, null)
    } else {
        Logger2.d("ApiCall: validatePortrait")
        apiService.checkModelInput(filePart, null)
    }
}
