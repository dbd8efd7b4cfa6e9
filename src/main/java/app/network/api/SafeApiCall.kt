package app.network.api

import retrofit2.Response
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

suspend fun <T> safeApiCall(
    block: suspend () -> Response<T>
): ApiResult<T> {
    return try {
        val apiResponse = block.invoke()
        val isSuccessful = apiResponse.isSuccessful
        val rawMessage = apiResponse.message()
        val code = apiResponse.code()
        val errorBody = apiResponse.errorBody()
        val body = apiResponse.body()
        if (isSuccessful) {
            // A successful response with a null body still becomes an ErrorResult carrying the
            // HTTP code.
            if (body != null) SuccessResult(body) else ErrorResult(code, Exception(rawMessage), errorBody = errorBody?.string())
        } else {
            ErrorResult(code, Exception(rawMessage), errorBody = errorBody?.string())
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // The marker carries the current time in milliseconds and is passed to Timber.e. Every
        // exception maps to errorCode 0.
        val endCall = Throwable("end api call ${System.currentTimeMillis()}")
        Timber.e(endCall)
        ErrorResult(0, e)
    }
}

/**
 * [safeApiCall] as a block for withContext: `withContext(Dispatchers.IO, SafeApiCall { api.call() })`.
 */
class SafeApiCall<T>(private val block: suspend () -> Response<T>) : suspend (CoroutineScope) -> ApiResult<T> {
    override suspend fun invoke(scope: CoroutineScope): ApiResult<T> = safeApiCall(block)
}
