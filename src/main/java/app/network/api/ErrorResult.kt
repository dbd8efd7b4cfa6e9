/*
 * Failure variant of ApiResult, holding an app-level error code, the cause, and optionally the
 * HTTP status, the Retry-After seconds and the error body text.
 */
package app.network.api

data class ErrorResult(
    val errorCode: Int,
    val exception: Exception,
    val statusCode: Int? = null,
    val retryAfter: Long? = null,
    val errorBody: String? = null
) : ApiResult<Nothing>() {
    override fun toString(): String =
        "Error(errorCode=$errorCode, exception=$exception, statusCode=$statusCode, retryAfter=$retryAfter, errorBody=$errorBody)"
}
