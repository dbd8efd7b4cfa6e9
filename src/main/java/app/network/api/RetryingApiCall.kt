package app.network.api

import Ub.O_2
import Xb.c_2
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException

/**
 * Only SocketTimeoutException retries. With the default maxRetries of 1 there are at most 2
 * attempts.
 */
suspend fun retryingApiCall(
    maxRetries: Int = 1,
    block: suspend () -> O_2<*>
): ApiResult {
    var attempt = 0
    while (attempt <= maxRetries) {
        try {
            val apiResponse = block.invoke()
            val isSuccessful = apiResponse.a.e()
            val rawMessage = apiResponse.a.y
            val code = apiResponse.c
            val bo = apiResponse.b

            // Codes: 1400 for a null body, a failed response or any other exception; 1500 for a
            // timeout or connect failure; 1600 for an unknown host or SSL failure.
            return if (isSuccessful) {
                if (bo != null) SuccessResult(bo) else ErrorResult(
                    1400,
                    Exception(rawMessage),
                    errorBody = code?.e()
                )
            } else {
                val statusCode = apiResponse.a.z
                val retryAfterHeader = apiResponse.a.B.a("retry-after")
                // Only a whole number of seconds parses; a date-form header yields null.
                val retryAfterSeconds = retryAfterHeader?.toLongOrNull()

                ErrorResult(
                    1400,
                    Exception(rawMessage),
                    statusCode = statusCode,
                    retryAfter = retryAfterSeconds,
                    errorBody = code?.e()
                )
            }
        } catch (e: SocketTimeoutException) {
            c_2.a.e(e)
            if (attempt == maxRetries) return ErrorResult(1500, e)
            attempt++
        } catch (e: UnknownHostException) {
            c_2.a.e(e)
            return ErrorResult(1600, e)
        } catch (e: SSLException) {
            c_2.a.e(e)
            return ErrorResult(1600, e)
        } catch (e: ConnectException) {
            c_2.a.e(e)
            return ErrorResult(1500, e)
        } catch (e: Exception) {
            c_2.a.e(e)
            return ErrorResult(1400, e)
        }
    }

    // Reached only when maxRetries is negative, because then the loop never runs.
    c_2.a.e(Exception("Unable to execute api call"))
    return ErrorResult(0, Exception("Unable to execute api call"))
}
