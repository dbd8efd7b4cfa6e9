/*
 * Runs a Retrofit call and folds its outcome into an ApiResult, retrying only on socket timeouts.
 * Errors are tagged 1400 for HTTP failures, empty bodies and unexpected exceptions, 1500 for
 * connect failures or exhausted timeouts, and 1600 for unknown hosts and SSL errors.
 */
package app.network.api

import retrofit2.Response
import timber.log.Timber
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import kotlin.coroutines.cancellation.CancellationException

suspend fun <T> retryingApiCall(
    maxRetries: Int = 1,
    block: suspend () -> Response<T>
): ApiResult<T> {
    var attempt = 0
    // The block runs at most maxRetries + 1 times: with maxRetries = 1, a timeout on attempt 0
    // triggers one retry, and a second timeout returns 1500.
    while (attempt <= maxRetries) {
        try {
            val apiResponse = block.invoke()
            val isSuccessful = apiResponse.isSuccessful
            val rawMessage = apiResponse.message()
            val errorBody = apiResponse.errorBody()
            val body = apiResponse.body()

            return if (isSuccessful) {
                if (body != null) SuccessResult(body) else ErrorResult(
                    1400,
                    Exception(rawMessage),
                    errorBody = errorBody?.string()
                )
            } else {
                val statusCode = apiResponse.code()
                // Only a numeric Retry-After header is kept; a value in another form, such as an
                // HTTP date, parses to null.
                val retryAfterHeader = apiResponse.headers()["retry-after"]
                val retryAfterSeconds = retryAfterHeader?.toLongOrNull()

                ErrorResult(
                    1400,
                    Exception(rawMessage),
                    statusCode = statusCode,
                    retryAfter = retryAfterSeconds,
                    errorBody = errorBody?.string()
                )
            }
        } catch (e: SocketTimeoutException) {
            Timber.e(e)
            if (attempt == maxRetries) return ErrorResult(1500, e)
            attempt++
        } catch (e: UnknownHostException) {
            Timber.e(e)
            return ErrorResult(1600, e)
        } catch (e: SSLException) {
            Timber.e(e)
            return ErrorResult(1600, e)
        } catch (e: ConnectException) {
            Timber.e(e)
            return ErrorResult(1500, e)
        } catch (e: Exception) {
            // Cancellation is rethrown so that cancelling the coroutine does not turn into an
            // error result.
            if (e is CancellationException) throw e
            Timber.e(e)
            return ErrorResult(1400, e)
        }
    }

    // Reached only when maxRetries is negative, because with any other value each pass through the
    // loop either returns or retries.
    Timber.e(Exception("Unable to execute api call"))
    return ErrorResult(0, Exception("Unable to execute api call"))
}
