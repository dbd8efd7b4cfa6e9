package app.network.api

import retrofit2.Response as O_2
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

suspend fun <T> safeApiCall(
    block: suspend () -> O_2<T>
): ApiResult<T> {
    return try {
        val apiResponse = block.invoke()
        val isSuccessful = apiResponse.isSuccessful
        val rawMessage = apiResponse.message()
        val code = apiResponse.code()
        val code1 = apiResponse.errorBody()
        val bo = apiResponse.body()
        if (isSuccessful) {
            // A successful response with a null body still becomes an ErrorResult carrying the
            // HTTP code.
            if (bo != null) SuccessResult(bo) else ErrorResult(code, Exception(rawMessage), errorBody = code1?.string())
        } else {
            ErrorResult(code, Exception(rawMessage), errorBody = code1?.string())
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
class SafeApiCall<T>(private val block: suspend () -> O_2<T>) : suspend (CoroutineScope) -> ApiResult<T> {
    override suspend fun invoke(scope: CoroutineScope): ApiResult<T> = safeApiCall(block)
}
