package app.repository

import android.net.Uri
import app.network.api.ApiResult
import com.calvoza.telrevel.data.model.ClotheValidationResult
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

suspend fun AppRepository.validateClotheImage(data: Uri): ApiResult<ClotheValidationResult> {
    val file = File(data.path.orEmpty())
    // The body streams from the file when the request is written, so the file must still exist
    // then.
    val body = file.asRequestBody("image/*".toMediaTypeOrNull())
    val filePart =
        MultipartBody.Part.createFormData("input_image", file.name, body)
    return runOnIOThread {
        validateImageCall(0, filePart)
    }
}
